/*
 * Renders one card per account in a lazy list, showing the account's stored balance, each positive
 * goal allocation against it and the balance left after those allocations. Each call reads the
 * current balances through the State and looks the account up by id, so the card recomposes
 * whenever that State changes. The account, allocation and goal lists are fixed when the object is
 * built, while formatting of amounts is delegated to the view model.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Goal
import com.velmetro.fintrack.data.GoalAccountAllocation

/**
 * Used as the item content lambda, so index must be within items, or the list lookup throws.
 */
internal class AccountBalancesItemContent(
    private val items: List<Account>,
    private val allocations: List<GoalAccountAllocation>,
    private val accountBalancesDelegate: State<List<AccountBalance>>,
    private val viewModel: ExpenseViewModel,
    private val goals: List<Goal>
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Shadows the account list with the balance list; the accounts stay reachable only through
        // this.items.
        val items = this.accountBalancesDelegate.value
        val accItem = this.items[index]
        // An account with no matching balance entry is shown with a balance of zero rather than
        // failing.
        val find = items.find { it.id == accItem.id }
        // Stored balances are in cents
        val currentBalance = (find?.balance ?: 0L) / 100.0
        // Allocations of zero or less are dropped, so they neither appear as rows nor reduce the
        // surplus.
        val allocs = this.allocations.filter { it.accountId == accItem.id && it.allocatedAmount > 0 }
        val totalAllocatedForThisAcc = allocs.sumOf { it.allocatedAmount }
        // Example: a stored balance of 125000 gives 1250.0; allocations of 300 and 200 leave
        // 750.0.
        val availableSurplus = currentBalance - totalAllocatedForThisAcc
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            )
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(accItem.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Spacer(modifier = Modifier.height(4.dp))
                Text(stringResource(R.string.goal_actual_account_balance, viewModel.formatAmount(currentBalance)), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(6.dp))
                Text(stringResource(R.string.goal_allocations_label), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                allocs.forEach { alloc ->
                    val goal = goals.find { it.id == alloc.goalId }
                    // An allocation whose goal id is not in goals still gets a row, labelled with
                    // the unknown-goal string.
                    val goalName = goal?.name ?: stringResource(R.string.goal_unknown_goal)
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 2.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "• $goalName",
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            viewModel.formatAmount(alloc.allocatedAmount),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                // A negative surplus, meaning allocations exceed the balance, is drawn in the
                // error color instead of primary.
                Text(
                    stringResource(R.string.goal_true_available_balance, viewModel.formatAmount(availableSurplus)),
                    color = if (availableSurplus < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
