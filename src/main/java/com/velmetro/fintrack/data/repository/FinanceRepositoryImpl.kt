/*
 * Serves the active profile's data plus two SMS settings. Every flow goes through follow, which
 * restarts its DAO query each time the active profile id emits, so collectors see the new profile
 * without re-subscribing. getTransactionsDetailed joins five table flows in memory into headers
 * with lines, parties and tags. The suspend calls act once on whatever database dao() returns at
 * that moment.
 */
package com.velmetro.fintrack.data.repository

import android.content.Context
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.ExpenseDao
import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.data.TransactionHeader
import com.velmetro.fintrack.data.TransactionLine
import com.velmetro.fintrack.data.TransactionLineDetailed
import com.velmetro.fintrack.data.TransactionWithLinesAndDetails
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class FinanceRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FinanceRepository {
    /**
     * Passed to AppDatabase.getDatabase, and SupervisorJob keeps one failing child from cancelling
     * its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetched on every call rather than kept in a field, so each query uses the database current
     * at that moment.
     */
    private fun dao(): ExpenseDao = AppDatabase.getDatabase(context, scope).expenseDao()

    /** Re-runs [query] on the new profile's database whenever the active profile changes. */
    private fun <T> follow(query: ExpenseDao.() -> Flow<T>): Flow<T> =
        DbProfileManager.activeProfileId.flatMapLatest { dao().query() }

    /**
     * Inside follow the receiver is the DAO, so these calls reach the DAO's methods of the same
     * name, not this class again.
     */
    override fun getEnabledAccounts() = follow { getEnabledAccounts() }
    override fun getAllMinorHeads() = follow { getAllMinorHeads() }
    override fun getAllMajorHeads() = follow { getAllMajorHeads() }
    override fun getAllCategories() = follow { getAllCategories() }
    override fun getAllBudgets() = follow { getAllBudgets() }
    override fun getAllRules() = follow { getAllRules() }
    override fun getAllTransactionsWithDetails() = follow { getAllTransactionsWithDetails() }

    override fun getAccountTransactionsByDateRange(accountId: Int, startDate: String, endDate: String) =
        follow { getAccountTransactionsByDateRange(accountId, startDate, endDate) }

    override fun getTransactionsDetailed(): Flow<List<TransactionWithLinesAndDetails>> = follow {
        // combine re-runs the whole grouping whenever any of the five flows emits, and emits
        // nothing until each has emitted once.
        combine(getAllTransactions(), getAllAccounts(), getAllCategories(), getAllParties(), getAllTags()) { rows, accounts, categories, parties, tags ->
            val accountById = accounts.associateBy { it.id }
            val categoryById = categories.associateBy { it.id }
            val partyById = parties.associateBy { it.id }
            val tagById = tags.associateBy { it.id }
            // Rows without a number stand alone; numbered rows are grouped, the first one giving the header.
            rows.groupBy { it.transactionNumber ?: "#${it.id}" }.values.map { group ->
                val first = group.minBy { it.id }
                // tagIds "3, 7,x" yields tags 3 and 7 when both exist, while null, blank,
                // non-numeric and unknown ids are dropped.
                TransactionWithLinesAndDetails(
                    header = first.toHeader(),
                    party = first.partyId?.let(partyById::get),
                    toParty = first.toPartyId?.let(partyById::get),
                    lines = group.sortedBy { it.id }.mapNotNull { row ->
                        val account = accountById[row.accountId] ?: return@mapNotNull null
                        // Rows whose account is not loaded were skipped above, but a missing
                        // category or toAccount only becomes null.
                        TransactionLineDetailed(row.toLine(), row.categoryId?.let(categoryById::get), account, row.toAccountId?.let(accountById::get))
                    },
                    tags = first.tagIds.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull()?.let(tagById::get) }
                )
            }
        }
    }

    /**
     * This call and insertTransactions act once on the current database and do not follow a
     * profile switch.
     */
    override suspend fun getLastTransactionNumber(prefix: String) = dao().getLastTransactionNumber(prefix)

    override suspend fun insertTransactions(transactions: List<Transaction>) = dao().insertTransactions(transactions)

    private val settings get() = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * Defaults apply only when the key is absent, so a stored empty string gives an empty list.
     */
    override fun getSmsCurrencies() = settings.getString("sms_currencies", "INR,Rs,₹").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    override fun getSmsKeywords() = settings.getString("sms_keywords", "debited,credited,spent,paid,received").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Positional arguments must follow TransactionHeader's constructor order; swapping two String
     * fields there would still compile and swap the values.
     */
    private fun Transaction.toHeader() = TransactionHeader(
        id, date, time, note, transactionNumber, partyId, toPartyId, subscriptionName, subscriptionFrequency,
        editedAt, merchantName, invoiceNumber, dueDays
    )

    private fun Transaction.toLine() = TransactionLine(
        id, accountId, toAccountId, categoryId, amount, amountMinorUnits, amountOriginal, amountOriginalMinorUnits,
        currencyCode, amountBase, amountBaseMinorUnits, isNegotiated, negotiationAmountOriginal,
        negotiationAmountOriginalMinorUnits, isDiscretionary, isReconciled, reconciliationStatus, odometerValue, fuelPricePerLiter
    )
}
