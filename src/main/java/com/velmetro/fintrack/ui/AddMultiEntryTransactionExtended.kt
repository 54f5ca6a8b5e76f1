/*
 * Creates or replaces a multi-row transaction. On edit, every row sharing the old transaction
 * number is deleted. A new number is then built from the prefix's last stored number and the
 * date's year, and each entry becomes one inserted row before refresh and sync are triggered.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Transaction
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first

internal suspend fun ExpenseViewModel.addMultiEntryTransactionExtendedBody(
    updateId: Int?,
    type: String,
    date: String,
    entries: List<MultiEntryRowData>,
    accountId: Int,
    time: String,
    tags: String,
    partyId: Int?,
    subName: String,
    subFrequency: Int?
) {
    // An id of 0 counts as a new record, not an edit.
    if (updateId != null && updateId != 0) {
        val all = dao.getAllTransactionsWithDetails().first()
        val details = all.find { it.transaction.id == updateId }
        details?.let {
            val toDelete = all.filter { tx ->
                tx.transaction.transactionNumber == it.transaction.transactionNumber
            }
            for (tx in toDelete) {
                dao.deleteTransaction(tx.transaction.id)
            }
        }
    }

    val prefix = if (type == "income") "MINC" else "MEXP"
    val lastNum = dao.getLastTransactionNumber(prefix)
    // Takes the text after the last slash, so MEXP/<year>/100005 yields 100006; a missing previous
    // number or a non-numeric tail starts at 100000.
    val number = (lastNum?.split("/")?.last()?.toIntOrNull() ?: 99999) + 1
    val year = try {
        LocalDate.parse(date).year
    } catch (e: Exception) {
        LocalDate.now(ZoneId.of("UTC")).year
    }
    val finalNum = "$prefix/$year/$number"

    // Entries without their own account fall back to the shared accountId.
    val txs = entries.map { entry ->
        Transaction(
            date = date,
            time = time,
            accountId = entry.accountId ?: accountId,
            categoryId = entry.categoryId,
            note = entry.note,
            amount = entry.amount,
            tagIds = tags,
            transactionNumber = finalNum,
            partyId = partyId,
            subscriptionName = subName,
            subscriptionFrequency = subFrequency,
            currencyCode = entry.currencyCode,
            amountOriginal = entry.amount,
            amountBase = toBaseCurrency(entry.amount, entry.currencyCode),
            editedAt = if (updateId != null && updateId != 0) System.currentTimeMillis() else null
        )
    }
    dao.insertTransactions(txs)
    triggerRefresh()
    triggerSyncOnNewRecord()
}
