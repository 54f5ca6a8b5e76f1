/*
 * Room data access for the finance tables. Reads are Flows that re-emit when a table they read
 * changes, and writes and single lookups are suspend calls. Account balances are worked out in SQL
 * as of a date and then rolled up in Kotlin. getMinorHeadBalances combines the minor heads with
 * those balances, and getMajorHeadBalances combines the major heads with that result, so a change
 * to any table underneath recomputes the whole chain. A head with no accounts gets 0.0, and an
 * account whose minorHeadId matches no head counts toward none. The detail queries share the
 * DETAILS select, whose left joins keep a row even when its category, account or party is missing.
 */
package com.velmetro.fintrack.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Dao
interface ExpenseDao {
    @Query("SELECT * FROM accounts ORDER BY name")
    fun getAllAccounts(): Flow<List<Account>>

    /**
     * Room stores a Boolean as 0 or 1, so isEnabled = 1 picks the enabled rows; the other
     * enabled-only lists filter the same way.
     */
    @Query("SELECT * FROM accounts WHERE isEnabled = 1 ORDER BY name")
    fun getEnabledAccounts(): Flow<List<Account>>

    /**
     * Each account's opening balance, plus what came in (income to it, transfers to it), less what
     * went out (expenses and transfers from it), counting transactions dated up to [date].
     */
    @Query(
        """SELECT a.id, a.name, COALESCE(mj.name, '') AS type, a.minorHeadId, a.icon,
            a.openingBalance + COALESCE((SELECT SUM(CASE
                    WHEN t.toAccountId = a.id THEN t.amount
                    WHEN t.toAccountId IS NULL AND c.type = 'income' THEN t.amount
                    ELSE -t.amount END)
                FROM transactions t LEFT JOIN categories c ON c.id = t.categoryId
                WHERE (t.accountId = a.id OR t.toAccountId = a.id) AND t.date <= :date), 0) AS balance
        FROM accounts a
        LEFT JOIN minor_heads mn ON mn.id = a.minorHeadId
        LEFT JOIN major_heads mj ON mj.id = mn.majorHeadId
        ORDER BY a.name"""
    )
    /**
     * Dates are compared as text, so the cutoff holds only when the stored dates and [date] use
     * the same year-first, zero-padded form. A row with no category and no toAccountId falls to
     * ELSE and counts as money out. Example: an opening balance of 1000, an expense of 200, income
     * of 50 and a transfer of 300 in give 1000 - 200 + 50 + 300 = 1150. An account with no rows
     * keeps its opening balance through COALESCE.
     */
    fun getAccountBalances(date: String): Flow<List<AccountBalance>>

    @Query("SELECT * FROM categories ORDER BY name")
    fun getAllCategories(): Flow<List<Category>>

    /**
     * type must equal the stored text exactly; getAccountBalances treats the value 'income' as
     * money coming in.
     */
    @Query("SELECT * FROM categories WHERE isEnabled = 1 AND type = :type ORDER BY name")
    fun getEnabledCategoriesByType(type: String): Flow<List<Category>>

    /**
     * Ordered by id rather than by name, unlike the other lists.
     */
    @Query("SELECT * FROM major_heads ORDER BY id")
    fun getAllMajorHeads(): Flow<List<MajorHead>>

    @Query("SELECT * FROM minor_heads ORDER BY name")
    fun getAllMinorHeads(): Flow<List<MinorHead>>

    @Query("SELECT * FROM minor_heads WHERE majorHeadId = :majorHeadId ORDER BY name")
    fun getMinorHeadsByMajor(majorHeadId: Int): Flow<List<MinorHead>>

    /** Each minor head with the sum of its accounts' balances as of [date]. */
    fun getMinorHeadBalances(date: String): Flow<List<MinorHeadBalance>> =
        combine(getAllMinorHeads(), getAccountBalances(date)) { heads, balances ->
            heads.map { head -> MinorHeadBalance(head.id, head.name, head.majorHeadId, balances.filter { it.minorHeadId == head.id }.sumOf { it.balance }) }
        }

    /** Each major head with the sum of its minor heads' balances as of [date]. */
    fun getMajorHeadBalances(date: String): Flow<List<MajorHeadBalance>> =
        combine(getAllMajorHeads(), getMinorHeadBalances(date)) { majors, minors ->
            majors.map { major -> MajorHeadBalance(major.id, major.name, minors.filter { it.majorHeadId == major.id }.sumOf { it.balance }) }
        }

    @Query("SELECT * FROM parties ORDER BY name")
    fun getAllParties(): Flow<List<Party>>

    @Query("SELECT * FROM parties WHERE isEnabled = 1 ORDER BY name")
    fun getEnabledParties(): Flow<List<Party>>

    @Query("SELECT * FROM tags ORDER BY name")
    fun getAllTags(): Flow<List<Tag>>

    @Query("SELECT * FROM tags WHERE isEnabled = 1 ORDER BY name")
    fun getEnabledTags(): Flow<List<Tag>>

    @Query("SELECT * FROM subscription_statuses ORDER BY subName")
    fun getAllSubscriptionStatuses(): Flow<List<SubscriptionStatus>>

    @Query("SELECT * FROM notes ORDER BY createdAt DESC")
    fun getAllNotes(): Flow<List<Note>>

    /**
     * Room inserts the row, or updates the one with the same id if it exists; an id of 0 counts as
     * unset, so a new id is generated.
     */
    @Upsert
    suspend fun upsertNote(note: Note)

    @Delete
    suspend fun deleteNote(note: Note)

    @Query("SELECT * FROM notebooks ORDER BY name")
    fun getAllNotebooks(): Flow<List<Notebook>>

    @Upsert
    suspend fun upsertNotebook(notebook: Notebook)

    /**
     * The number with the highest sequence under [prefix] in any year ("EXP/2024/100041"), or null.
     */
    @Query(
        """SELECT transactionNumber FROM transactions WHERE transactionNumber LIKE :prefix || '/%'
        ORDER BY CAST(substr(transactionNumber, length(:prefix) + 7) AS INTEGER) DESC LIMIT 1"""
    )
    /**
     * Example: prefix "EXP" has length 3, so substr starts at position 10, just after "EXP/2024/",
     * and reads 100041. Casting to INTEGER ranks 100041 above 99999, which text order would not.
     * Because the year is skipped, the highest sequence across all years wins.
     */
    suspend fun getLastTransactionNumber(prefix: String): String?

    @Insert
    suspend fun insertTransaction(transaction: Transaction): Long

    /**
     * Room runs a list insert inside one database transaction, so the lines of a multi-line
     * transaction are written together or not at all.
     */
    @Insert
    suspend fun insertTransactions(transactions: List<Transaction>)

    /**
     * Removes only the row with this id; other lines sharing its transactionNumber, and clearances
     * that refer to it, are not touched here.
     */
    @Query("DELETE FROM transactions WHERE id = :id")
    suspend fun deleteTransaction(id: Int)

    @Query("$DETAILS WHERE t.id = :id")
    suspend fun getTransactionWithDetails(id: Int): TransactionWithDetails?

    @Query("SELECT * FROM transactions WHERE date BETWEEN :start AND :end ORDER BY date DESC, time DESC")
    fun getTransactionsByDateRange(start: String, end: String): Flow<List<Transaction>>

    /** The party's invoices (its transactions other than transfers) up to [asOfDate], with what transfers cleared of each. */
    @Query(
        """SELECT t.*, c.name AS categoryName, c.type AS categoryType, c.icon AS categoryIcon,
            COALESCE(a.name, '') AS accountName, a.icon AS accountIcon, NULL AS toAccountName, NULL AS toAccountIcon,
            p.name AS partyName, NULL AS toPartyName,
            COALESCE((SELECT SUM(ic.amount) FROM invoice_clearances ic WHERE ic.invoiceId = t.id), 0) AS totalCleared
        FROM transactions t
        LEFT JOIN categories c ON c.id = t.categoryId
        LEFT JOIN accounts a ON a.id = t.accountId
        LEFT JOIN parties p ON p.id = t.partyId
        WHERE t.partyId = :partyId AND t.toAccountId IS NULL AND t.date <= :asOfDate
        ORDER BY t.date, t.time"""
    )
    /**
     * Rows come oldest first. The NULL columns fill the slots that DETAILS uses for transfer
     * targets, so the row maps onto the same fields. Example: an invoice of 500 with clearances of
     * 200 and 100 reports totalCleared 300, and one with no clearances reports 0.
     */
    fun getInvoicesForParty(partyId: Int, asOfDate: String): Flow<List<TransactionWithInvoiceDetails>>

    @Query("SELECT * FROM invoice_clearances ORDER BY id")
    fun getAllClearances(): Flow<List<InvoiceClearance>>

    @Insert
    suspend fun insertClearance(clearance: InvoiceClearance)

    @Query("DELETE FROM invoice_clearances WHERE transferId = :transferId")
    suspend fun deleteClearancesByTransfer(transferId: Int)

    @Query("SELECT * FROM transactions ORDER BY id")
    fun getAllTransactions(): Flow<List<Transaction>>

    /**
     * id DESC breaks ties between lines with the same date and time, putting the later-inserted
     * row first.
     */
    @Query("$DETAILS ORDER BY t.date DESC, t.time DESC, t.id DESC")
    fun getAllTransactionsWithDetails(): Flow<List<TransactionWithDetails>>

    @Query(
        """$DETAILS WHERE (t.accountId = :accountId OR t.toAccountId = :accountId)
        AND t.date BETWEEN :startDate AND :endDate ORDER BY t.date, t.time, t.id"""
    )
    /**
     * Matches rows where the account is either the source or the target, so both sides of its
     * transfers appear; BETWEEN includes both end dates.
     */
    fun getAccountTransactionsByDateRange(accountId: Int, startDate: String, endDate: String): Flow<List<TransactionWithDetails>>

    @Query("SELECT * FROM budgets ORDER BY id")
    fun getAllBudgets(): Flow<List<Budget>>

    @Query("SELECT * FROM rules ORDER BY name")
    fun getAllRules(): Flow<List<Rule>>

    @Upsert
    suspend fun upsertRule(rule: Rule)

    @Delete
    suspend fun deleteRule(rule: Rule)
}

/** Transaction rows with the names of their category, accounts and parties (TransactionWithDetails). */
private const val DETAILS = """SELECT t.*, c.name AS categoryName, c.type AS categoryType, c.icon AS categoryIcon,
    COALESCE(a.name, '') AS accountName, a.icon AS accountIcon,
    ta.name AS toAccountName, ta.icon AS toAccountIcon, p.name AS partyName, tp.name AS toPartyName
    FROM transactions t
    LEFT JOIN categories c ON c.id = t.categoryId
    LEFT JOIN accounts a ON a.id = t.accountId
    LEFT JOIN accounts ta ON ta.id = t.toAccountId
    LEFT JOIN parties p ON p.id = t.partyId
    LEFT JOIN parties tp ON tp.id = t.toPartyId"""
