/*
 * Draws one row of a lazy list of account balances, passing name, balance and icon to BalanceRow
 * with a DrillMicroClickAlt built from the item and the shared micro drill state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.AccountBalance

internal class SubItemContentAlt(
    private val items: List<AccountBalance>,
    private val viewModel: ExpenseViewModel,
    private val drillMicroIdState: MutableState<String?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        val item = items[index]

        // Keying remember on the item reuses the handler across recompositions and rebuilds it
        // only when the item at this index changes.
        BalanceRow(
            name = item.name,
            balance = item.balance,
            iconName = item.icon,
            viewModel = viewModel,
            true,
            true,
            onClick = remember(item) { DrillMicroClickAlt(item, drillMicroIdState) }
        )
    }
}
