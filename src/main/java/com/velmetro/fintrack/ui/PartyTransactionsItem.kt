/*
 * Renders one transaction row by list position. The shared TransactionRow sits inside a clickable
 * box, and a tap hands that transaction to the view model as the selected detail.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.velmetro.fintrack.data.TransactionWithDetails

class PartyTransactionsItem(
    private val transactions: List<TransactionWithDetails>,
    private val viewModel: ExpenseViewModel
) {
    @Composable
    fun ItemContent(index: Int) {
        val detail = transactions[index]
        Box(
            modifier = Modifier
                .clickable {
                    viewModel.setSelectedTransactionDetail(detail)
                }
        ) {
            TransactionRow(detail, viewModel, true)
        }
    }
}
