/*
 * Renders one subscription row of a lazy list by index: it looks up the subscription, builds a tap
 * action from it and the caller's two state holders, and draws its card with an 8 dp gap below.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.TransactionWithDetails

class SubscriptionDashboardSubscriptionItem(
    private val items: List<SubscriptionInfo>,
    private val viewModel: ExpenseViewModel,
    private val selectedSubscriptionTxnsState: MutableState<List<TransactionWithDetails>?>,
    private val detailTitleState: MutableState<String>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val subscription = items[index]
        // Keyed on the subscription alone, so the same action object survives recompositions until
        // that entry changes.
        val onSelect = remember(subscription) {
            SubscriptionTapAction(subscription, selectedSubscriptionTxnsState, detailTitleState)
        }
        SubscriptionCard(subscription, viewModel, onSelect)
        Spacer(Modifier.height(8.dp))
    }
}
