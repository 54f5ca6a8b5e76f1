/*
 * Renders one row of goal allocation history as a full-width card with a translucent
 * surfaceVariant background. It picks the history entry by position, finds the matching account by
 * id, and passes the entry, the account and the view model to GoalDetailHistoryContent for the
 * card body.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.GoalAllocationHistory

private class GoalDetailHistoryItem(
    private val items: List<GoalAllocationHistory>,
    private val accounts: List<Account>,
    private val viewModel: ExpenseViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the list access throws IndexOutOfBoundsException.
        val history = items[index]
        // The account is null when no account id matches, and the first match wins if ids repeat;
        // each call scans the whole accounts list.
        val account = accounts.find { it.id == history.accountId }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            )
        ) {
            GoalDetailHistoryContent(viewModel, history, account)
        }
    }
}
