/*
 * Renders one lazy-list row for a transaction: it looks up the transaction by index, draws it with
 * TransactionRow, and on tap passes it to the view model as the selected detail.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velmetro.fintrack.data.TransactionWithDetails

class TransactionListOverlayItemContent(
    private val items: List<TransactionWithDetails>,
    private val viewModel: ExpenseViewModel,
    private val showTxnNumber: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index falls outside items.
        val txn = items[index]
        Box(
            modifier = Modifier.clickable { viewModel.setSelectedTransactionDetail(txn) },
            contentAlignment = Alignment.TopStart
        ) {
            TransactionRow(txn, viewModel, showTxnNumber)
        }
    }
}
