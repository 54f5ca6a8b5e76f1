/*
 * Looks up the transaction at the given index and draws it with TransactionRow inside a clickable
 * Box, so a click anywhere on the row asks the view model to edit that transaction.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.velmetro.fintrack.data.TransactionWithDetails

// Content of one clickable row in the home screen's transaction list.
internal class TransactionListItem(
    private val items: List<TransactionWithDetails>,
    private val viewModel: ExpenseViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val tx = items[index]
        Box(modifier = Modifier.clickable { viewModel.requestEditTransaction(tx) }) {
            // showDateHeader is false, so each row draws no date header of its own.
            TransactionRow(
                txDetails = tx,
                viewModel = viewModel,
                showDateHeader = false,
            )
        }
    }
}
