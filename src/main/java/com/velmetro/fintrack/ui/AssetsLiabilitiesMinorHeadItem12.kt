/*
 * Draws the list row at an index: the item, cast to MinorHeadBalance, goes to BalanceRow with no
 * icon, and a tap stores its minorHeadId in the shared drill state.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.MinorHeadBalance

class AssetsLiabilitiesMinorHeadItem12(
    private val items: List<Any>,
    private val viewModel: ExpenseViewModel,
    private val drillMinorIdState: MutableState<Long?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item here that is not a MinorHeadBalance throws ClassCastException.
        val hb = items[index] as MinorHeadBalance
        // The click lambda is remembered per hb, so it is rebuilt only when the item changes.
        BalanceRow(
            label = hb.name,
            amount = hb.balance,
            icon = null,
            viewModel = viewModel,
            onClick = remember(hb) { { drillMinorIdState.value = hb.minorHeadId } },
        )
    }
}
