/*
 * Draws one row of a metrics table: a fixed 140dp name cell, then a horizontally scrolling strip
 * with one 120dp value cell per column group, then a divider. Each group's value is combined from
 * the item's period values according to its aggregation mode. It is then formatted as a percentage
 * or through the view model. The scroll state comes from the caller, so rows given the same state
 * scroll together.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.util.Locale

internal class NumbersViewRowContent(
    private val items: List<PerformanceMetricData>,
    private val monthScrollState: ScrollState,
    private val groupedColumns: List<GroupedColumn>,
    private val viewModel: ExpenseViewModel
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val data = items[index]
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalAlignment = Alignment.Top
        ) {
            TableCell(
                text = data.name,
                width = 140.dp,
                isHeader = true
            )
            Box(
                modifier = Modifier.horizontalScroll(monthScrollState)
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    for (col in groupedColumns) {
                        // Periods missing from periodValues count as 0.0; e.g. for months a and b
                        // with only a=10.0, SUM gives 10.0 and AVERAGE gives 5.0.
                        val value = when (data.aggregation) {
                            MetricAggregation.SUM ->
                                col.months.sumOf { data.periodValues[it] ?: 0.0 }

                            MetricAggregation.AVERAGE -> {
                                val total = col.months.sumOf { data.periodValues[it] ?: 0.0 }
                                // Divides by the group's month count rather than by how many
                                // months have data, and an empty group yields 0.0 instead of
                                // dividing by zero.
                                if (col.months.isNotEmpty()) total / col.months.size else 0.0
                            }

                            // Uses only the group's final month, giving 0.0 when that month has no
                            // value even if earlier ones do.
                            MetricAggregation.LAST ->
                                col.months.lastOrNull()?.let { data.periodValues[it] } ?: 0.0
                        }
                        // Locale.US fixes the decimal point, so 12.345 becomes 12.3%.
                        val text =
                            if (data.unit == "%") String.format(Locale.US, "%.1f%%", value)
                            else viewModel.formatAmount(value)
                        TableCell(
                            text = text, width = 120.dp
                        )
                    }
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )
    }
}
