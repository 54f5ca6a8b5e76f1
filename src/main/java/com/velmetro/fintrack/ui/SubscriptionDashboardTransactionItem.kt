/*
 * Renders one transaction row by index: a clickable, padded box holding the transaction row,
 * followed by a half-transparent divider.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.TransactionWithDetails

class SubscriptionDashboardTransactionItem(
    private val items: List<TransactionWithDetails>,
    private val viewModel: ExpenseViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val tx = items[index]
        // Rebuilt only when the view model or the transaction changes; otherwise recomposition
        // reuses the same action.
        val onSelect = remember(viewModel, tx) { TransactionTapAction(viewModel, tx) }
        // Clickable comes before padding, so the 16 dp padding is part of the tap target.
        Box(Modifier.clickable(onClick = onSelect).padding(16.dp)) {
            TransactionRow(tx, viewModel, false)
        }
        Divider(Modifier.alpha(0.5f))
    }
}
