/*
 * Adds one lazy-list row per metric name to a budget trend table. Each row shows a fixed label
 * cell, then a horizontally scrolling strip with one value cell per column group. A cell's value
 * is worked out by summing budget and actual over the trend data for the months in its group, then
 * formatting the result for that metric.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import java.util.Locale

internal fun LazyListScope.budgetTrendScreen(
    metrics: List<String>,
    monthScrollState: ScrollState,
    groupedColumns: List<GroupedColumn>,
    viewModel: ExpenseViewModel,
    trend: BudgetTrendData
) {
    // Numbers rows
    items(metrics) { item ->
        Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
            // Only the four known metric keys get localized labels; any other string is shown as
            // given, and its value cells below come out empty.
            val displayLabel = when (item) {
                "Budget" -> stringResource(R.string.label_budget)
                "Actual" -> stringResource(R.string.label_actual)
                "Var %" -> stringResource(R.string.label_var_pct)
                "Var Amt" -> stringResource(R.string.label_var_amt)
                else -> item
            }
            TableCell(displayLabel, 140.dp, true)

            // Every row is passed the same monthScrollState, so all value strips scroll together
            // while the label column stays in place.
            Box(Modifier.horizontalScroll(monthScrollState)) {
                Row(verticalAlignment = Alignment.Top) {
                    groupedColumns.forEach { group ->
                        // Month keys are the "yyyy-MM" prefix of each month entry
                        val monthKeys = group.months.map { m -> m.substring(0, 7) }.distinct()
                        // Months with no entry in monthData are skipped, so a group with no data
                        // sums to zero. Entries from the same month share one key after distinct,
                        // so that month is counted only once.
                        val list = monthKeys.mapNotNull { key -> trend.monthData[key] }

                        val budget = list.sumOf { it.budget }
                        val actual = list.sumOf { it.actual }
                        val varAmt = budget - actual
                        // For budget 200 and actual 250, varAmt is -50 and varPct is -25.0, so the
                        // cell is shown red. A budget of zero or less gives 0.0 and avoids
                        // dividing by zero.
                        val varPct = if (budget > 0) (varAmt / budget) * 100 else 0.0

                        // The percentage uses Locale.US, so it always has a dot as the decimal
                        // separator, whatever the device locale.
                        val value = when (item) {
                            "Budget" -> viewModel.formatAmount(budget)
                            "Actual" -> viewModel.formatAmount(actual)
                            "Var Amt" -> viewModel.formatAmount(varAmt)
                            "Var %" -> String.format(Locale.US, "%.1f%%", varPct)
                            else -> ""
                        }

                        // Variance rows: red when over budget, green when under
                        val cellColor = when {
                            (item == "Var Amt" || item == "Var %") && varAmt < 0 -> Color.Red
                            (item == "Var Amt" || item == "Var %") && varAmt > 0 -> Color(0xFF4CAF50)
                            else -> Color.Unspecified
                        }

                        TableCell(value, 120.dp, color = cellColor)
                    }
                }
            }
        }
        HorizontalDivider(
            Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )
    }

}
