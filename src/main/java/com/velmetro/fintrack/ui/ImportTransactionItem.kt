/*
 * Draws one extracted transaction as a swipe-to-dismiss row. The row builds the same composite key
 * used when booking, so the selection set links this row to bulk booking. DismissBackground draws
 * what shows behind the swipe, and DismissContent shows the row with its selected state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.Account

/**
 * Individual list item for import transactions, swipeable to dismiss.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun LazyItemScope.ImportTransactionItem(
    index: Int,
    items: List<ExtractedTransaction>,
    viewModel: ExpenseViewModel,
    selectedTxnKeys: MutableState<Set<String>>,
    selectedAccount: Account?,
    onNavigate: (String) -> Unit,
) {
    val txn = items[index]
    // Same key format as bookPendingTransactions; items with equal description, date and amount
    // share a key and select together.
    val key = txn.description + txn.date + txn.amount
    val isSelected = selectedTxnKeys.value.contains(key)
    
    // The swipe confirmation comes from dismissHandler and is kept until the view model or the
    // transaction changes.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = remember(viewModel, txn) { dismissHandler(viewModel, txn) }
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { DismissBackground(dismissState) },
        content = {
            DismissContent(
                viewModel = viewModel,
                key = key,
                txn = txn,
                selectedAccount = selectedAccount,
                onNavigate = onNavigate,
                isSelected = isSelected,
                selectedTxnKeys = selectedTxnKeys
            )
        }
    )
}
