/*
 * Draws one row of a lazy list of account balances, giving BalanceRow the item's name, balance and
 * icon with a DrillMicroClick built from the item and the shared micro drill state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.AccountBalance

internal class SubItemContent(
    private val items: List<AccountBalance>,
    private val viewModel: ExpenseViewModel,
    private val drillMicroIdState: MutableState<String?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        val item = items[index]

        // The handler is remembered keyed on the item, so recomposition reuses it and a new one is
        // built only when this index holds a different item.
        BalanceRow(
            name = item.name,
            balance = item.balance,
            iconName = item.icon,
            viewModel = viewModel,
            true,
            true,
            onClick = remember(item) { DrillMicroClick(item, drillMicroIdState) }
        )
    }
}
