/*
 * Builds one card in a goal's allocation list from an item index. It picks the allocation, finds
 * its account and that account's current balance, and passes the three figures to
 * GoalDetailAllocationContent. The balances are read through a Compose State inside the
 * composable, so a change in balances recomposes the card.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Goal
import com.velmetro.fintrack.data.GoalAccountAllocation

/**
 * Renders one goal allocation as a card. Remaining is the account balance minus the allocated
 * amount, and it goes negative when over-allocated. For example, a balance of 12345 cents is
 * 123.45; allocating 100.0 leaves 23.45.
 */
private class GoalDetailAccountAllocationItem(
    private val items: List<GoalAccountAllocation>,
    private val accounts: List<Account>,
    private val accountBalancesDelegate: State<List<AccountBalance>>,
    private val viewModel: ExpenseViewModel,
    private val goal: Goal,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items. The LazyItemScope argument is taken but not used.
        val allocation = items[index]
        // Allocations whose account no longer exists are not shown
        val account = accounts.firstOrNull { it.id == allocation.accountId } ?: return
        // A missing balance counts as zero, so remaining becomes minus the allocated amount.
        val balance = accountBalancesDelegate.value.find { it.id == account.id }
        // Balances are stored in cents
        val accountBalance = (balance?.balance ?: 0L) / 100.0
        // The allocated amount is subtracted straight from the converted balance, so it is taken
        // in whole units, not cents.
        val allocated = allocation.allocatedAmount
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
            )
        ) {
            // Remaining is computed here. For example, a balance of 50.0 with 80.0 allocated gives
            // -30.0.
            GoalDetailAllocationContent(
                viewModel, goal, account,
                accountBalance = accountBalance,
                allocated = allocated,
                remaining = accountBalance - allocated
            )
        }
    }
}
