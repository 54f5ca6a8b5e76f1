/*
 * Adapts a list of transactions and the view model into the per-index content function a lazy list
 * expects, drawing each entry through TransactionRow.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.data.TransactionWithDetails

/**
 * Lazy list item content: renders the transaction at the given index followed by a divider.
 */
class TransactionItemContent(
    private val items: List<TransactionWithDetails>,
    private val viewModel: ExpenseViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Compose calls this with the item scope and index when the lazy list composes that item; the
     * scope is not used here.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be below items.size, or indexing throws.
        TransactionRow(
            details = items[index],
            viewModel = viewModel
        )
        // Each item gets its own divider, so one is drawn after the last row too.
        Divider(modifier = Modifier.padding(vertical = 4.dp))
    }
}
