/*
 * Draws one row of an analysis list from items[idx] as a full-width rounded surface. The value's
 * sign picks its tint, and analysisViewContent1_3_1 draws the label and value inside. The row is
 * not clickable.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AnalysisViewItem12(
    private val items: List<Pair<String, Double>>,
    private val viewModel: ExpenseViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        val item = items[idx]
        val label = item.first
        val value = item.second
        // Zero counts as non-negative, so 0.0 gets the green tint. A NaN value fails the >= 0 test
        // and turns red. Alpha 0.05 keeps either fill faint.
        val containerColor =
            (if (value >= 0) Color(0xff4caf50) else Color.Red).copy(alpha = 0.05f)
        val shape = RoundedCornerShape(12.dp)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            shape = shape,
            color = containerColor,
        ) {
            analysisViewContent1_3_1(label, viewModel, value)
        }
    }
}
