/*
 * Draws one goal rule as a card row in a lazy list, chosen by index. Each call reads the rule at
 * that index, finds its goal and account by matching ids in the supplied lists, and shows their
 * names, the amount formatted by the view model, the frequency and the trigger day. The switch and
 * the edit button hand user actions back to the view model. Between calls the class keeps nothing
 * beyond the lists it was given.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Goal
import com.velmetro.fintrack.data.GoalRule

internal class GoalRuleItemContent(
    private val items: List<GoalRule>,
    private val goals: List<Goal>,
    private val accounts: List<Account>,
    private val viewModel: ExpenseViewModel
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or reading the list fails.
        val rule = items[index]
        // Takes the first goal whose id equals rule.goalId, or null if there is none; the title
        // then shows a placeholder instead.
        val goal = goals.find { it.id == rule.goalId }
        val account = accounts.find { it.id == rule.accountId }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column whatever width the switch and edit button
                // leave.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = goal?.name ?: stringResource(R.string.goal_unknown_goal), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                    Text(text = stringResource(R.string.goal_rule_account_amt, account?.name ?: stringResource(R.string.goal_unknown), viewModel.formatAmount(rule.amount)), style = MaterialTheme.typography.bodyMedium)
                    Text(text = stringResource(R.string.goal_rule_freq_day, rule.frequency, rule.triggerDay), color = Color.Gray, style = MaterialTheme.typography.labelSmall)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Sends a copy with only isEnabled changed instead of altering rule, so the
                    // switch shows the new state only once updated items come back.
                    Switch(checked = rule.isEnabled, onCheckedChange = { viewModel.updateGoalRule(rule.copy(isEnabled = it)) })
                    IconButton(onClick = { viewModel.onGoalRuleSelected(rule) }) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = stringResource(R.string.edit)
                        )
                    }
                }
            }
        }
    }
}
