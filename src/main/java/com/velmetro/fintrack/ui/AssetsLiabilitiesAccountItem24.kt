/*
 * Draws the list row at an index: the item, cast to AccountBalance, goes to BalanceRow, and a tap
 * writes its microHeadId into the shared drill state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.AccountBalance

class AssetsLiabilitiesAccountItem24(
    private val items: List<Any>,
    private val viewModel: ExpenseViewModel,
    private val drillMicroIdState: MutableState<Long?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item here that is not an AccountBalance throws ClassCastException.
        val ab = items[index] as AccountBalance
        // The click lambda is remembered per ab, so it is rebuilt only when the item changes.
        BalanceRow(
            label = ab.name,
            amount = ab.balance,
            icon = ab.icon,
            viewModel = viewModel,
            onClick = remember(ab) { { drillMicroIdState.value = ab.microHeadId } },
        )
    }
}
