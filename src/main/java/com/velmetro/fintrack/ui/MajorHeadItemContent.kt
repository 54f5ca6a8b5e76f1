/*
 * Draws one row of a lazy list of major-head balances, giving BalanceRow the item's name and
 * balance with no icon, plus a click handler built from the item and the shared drill state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.MajorHeadBalance

internal class MajorHeadItemContent(
    private val items: List<MajorHeadBalance>,
    private val viewModel: ExpenseViewModel,
    private val drillMajorIdState: MutableState<String?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // remember(item) keeps the same handler across recompositions and builds a new one only
        // when the item at this index changes.
        BalanceRow(
            name = item.name,
            balance = item.balance,
            iconName = null,
            viewModel = viewModel,
            onClick = remember(item) { DrillMajorClick(item, drillMajorIdState) }
        )
    }
}
