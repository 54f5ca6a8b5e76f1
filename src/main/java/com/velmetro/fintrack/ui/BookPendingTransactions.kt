/*
 * Books the selected pending transactions in bulk. Each pending item whose description, date and
 * amount, joined into one string, is in the selection set is added through the view model with the
 * chosen account, bulk category and type. The pending list is then replaced by the unselected
 * items, a count toast is shown, and the dialog closes.
 */
package com.velmetro.fintrack.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import java.time.LocalTime
import java.time.format.DateTimeFormatter

private fun bookPendingTransactions(
    pendingTransactions: List<ExtractedTransaction>,
    viewModel: ExpenseViewModel,
    context: Context,
    selectedTxnKeys: MutableState<Set<String>>,
    selectedAccount: Account?,
    selectedBulkCategoryId: MutableState<Int>,
    selectedBulkType: MutableState<String>,
    showBulkDialog: MutableState<Boolean>,
    ) {
    val toBook = pendingTransactions.filter { selectedTxnKeys.value.contains(it.description + it.date + it.amount) }
    val dateFormat = DateTimeFormatter.ISO_DATE
    val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
    toBook.forEach { txn ->
        val dateStr = txn.date.format(dateFormat)
        // Booking time is the current clock time, taken anew per transaction, not from the
        // extracted data.
        val timeStr = LocalTime.now().format(timeFormat)
        // A null account books under id 0, and the amount is passed unchanged as original and base
        // amount.
        viewModel.addTransaction(
            date = dateStr,
            time = timeStr,
            accountId = selectedAccount?.id ?: 0,
            categoryId = selectedBulkCategoryId.value,
            amount = txn.amount,
            description = txn.description,
            noteText = null,
            attachmentUri = null,
            type = selectedBulkType.value,
            originalAmount = txn.amount,
            originalCurrency = viewModel.baseCurrency,
            baseAmount = txn.amount
        )
    }
    viewModel.setPendingTransactions(pendingTransactions.filter { !selectedTxnKeys.value.contains(it.description + it.date + it.amount) })
    Toast.makeText(context, context.getString(R.string.msg_booked_n_txns, toBook.size), Toast.LENGTH_SHORT).show()
    // Clear the selection only after the remaining pending list is built from it, or booked items
    // would stay pending.
    selectedTxnKeys.value = emptySet()
    showBulkDialog.value = false
}
