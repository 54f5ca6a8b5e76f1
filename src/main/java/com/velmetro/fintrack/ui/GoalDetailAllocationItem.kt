/*
 * Renders one entry of a goal's allocation history as a row: a left column shows the allocation
 * source and a line with the date and account, and the right side shows the amount formatted by
 * the view model. The class only holds the view model, the history entry and an optional account,
 * and all drawing happens in Content. Content is an extension on ColumnScope, so it can only be
 * called from inside a Column.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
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
import com.velmetro.fintrack.data.GoalAllocationHistory
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class GoalDetailAllocationItem(
    private val viewModel: ExpenseViewModel,
    private val history: GoalAllocationHistory,
    private val account: Account?
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all width left over after the spacer and amount, so
            // long sources or account names shrink here rather than pushing the amount off the
            // row.
            Column(Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.goal_source_allocation, history.source),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Falls back to an empty date if the timestamp cannot be formatted
                val dateStr = try {
                    // The epoch-millisecond timestamp is converted in the device's default time
                    // zone, so the same entry can show a different clock time on devices set to
                    // other zones.
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(Instant.ofEpochMilli(history.timestamp).atZone(ZoneId.systemDefault()))
                } catch (e: Exception) { "" }
                // When account is null, the goal_unknown string fills the account slot of the date
                // line.
                Text(
                    stringResource(
                        R.string.goal_history_date_account,
                        dateStr,
                        account?.name ?: stringResource(R.string.goal_unknown)
                    ),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.Gray
                )
            }


            // Fixed 8dp gap so the amount never touches the weighted text column.
            Spacer(Modifier.width(8.dp))
            // maxLines 1 with softWrap off keeps the amount on a single line at full width.
            Text(
                viewModel.formatAmount(history.amount),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}
