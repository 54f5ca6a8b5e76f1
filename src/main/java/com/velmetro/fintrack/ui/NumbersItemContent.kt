/*
 * Renders one row of a numbers table inside a lazy list: a fixed label cell, then one value cell
 * for each grouped column. The row label at the given index decides which metric is summed from
 * trend.monthData over each column's months and formatted through viewModel. Rows share
 * monthScrollState, so their value cells scroll together. A divider follows each row.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import java.util.Locale

class NumbersItemContent(
  private val items: List<String>,
  private val monthScrollState: ScrollState,
  private val groupedColumns: List<GroupedColumn>,
  private val viewModel: ExpenseViewModel,
  private val trend: CategoryPerformanceData
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val rowLabel = this.items[index]
    // Known English labels are swapped for localized strings and any other label is shown as-is.
    // The raw rowLabel still drives value selection and coloring below.
    val localizedRowLabel = when (rowLabel) {
        "Amount" -> stringResource(R.string.label_amount)
        "MoM Change" -> stringResource(R.string.label_mom_change)
        "MoM %" -> stringResource(R.string.label_mom_pct)
        "YoY Amount" -> stringResource(R.string.label_yoy_amount)
        "YoY Change" -> stringResource(R.string.label_yoy_change)
        else -> rowLabel
    }

    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(vertical = 4.dp)) {
        TableCell(text = localizedRowLabel, width = 140.dp, isRowHeader = true)
        // Only the value cells scroll; the label cell stays fixed at the left.
        Box(Modifier.horizontalScroll(monthScrollState)) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                groupedColumns.forEach { col ->
                    val monthsInVal = col.months.map { key -> key.substring(0, 7) }.distinct()
                    // Months missing from monthData are skipped, so a column with no data sums to
                    // zero.
                    val amount = monthsInVal.mapNotNull { month -> trend.monthData.get(month) }.sumOf { data -> data.amount }
                    val momChange = monthsInVal.mapNotNull { month -> trend.monthData.get(month) }.sumOf { data -> data.momChange }
                    val yoyAmount = monthsInVal.mapNotNull { month -> trend.monthData.get(month) }.sumOf { data -> data.yoyAmount }
                    val yoyChange = monthsInVal.mapNotNull { month -> trend.monthData.get(month) }.sumOf { data -> data.yoyChange }

                    val text = when (rowLabel) {
                        "Amount" -> viewModel.formatAmount(amount)
                        "MoM Change" -> viewModel.formatAmount(momChange)
                        "YoY Amount" -> viewModel.formatAmount(yoyAmount)
                        "YoY Change" -> viewModel.formatAmount(yoyChange)
                        "MoM %" -> {
                            // The previous period's amount is recovered as current minus change.
                            // For example, amount 120 and momChange 20 give prev 100 and 20.0%. A
                            // zero or negative prev yields 0.0 instead of a division.
                            val prev = amount - momChange
                            val pct = if (prev > 0) (momChange / prev) * 100 else 0.0
                            // Locale.US keeps a decimal point whatever the device locale.
                            String.format(Locale.US, "%.1f%%", pct)
                        }
                        else -> ""
                    }
                    // Decreases are shown green, increases red; plain amounts keep the default color.
                    val textColor = if (!rowLabel.contains("Change") && !rowLabel.contains("%")) Color.Unspecified else when {
                        // MoM % is colored by the sign of momChange, like MoM Change. A change of
                        // zero keeps the default color.
                        momChange < 0.0 && rowLabel.startsWith("MoM") -> Color(0xFF4CAF50)
                        momChange > 0.0 && rowLabel.startsWith("MoM") -> Color.Red
                        yoyChange < 0.0 && rowLabel.startsWith("YoY") -> Color(0xFF4CAF50)
                        yoyChange > 0.0 && rowLabel.startsWith("YoY") -> Color.Red
                        else -> Color.Unspecified
                    }
                    TableCell(text = text, width = 120.dp, textColor = textColor)
                }
            }
        }
    }
    // The divider sits outside the Row, below both the label and the scrolling values.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
  }
}
