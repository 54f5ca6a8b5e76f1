/*
 * Draws one tappable analysis row from items[idx]: a full-width rounded surface tinted by the
 * value's sign, with analysisViewContent1_1_2 drawing the inner content. A tap stores the row
 * label in showDetailList.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AnalysisViewItem4(
    private val items: List<Pair<String, Double>>,
    private val showDetailList: MutableState<String?>,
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
        // Because this is !(value >= 0), NaN counts as negative and is tinted red, while 0.0 stays
        // green.
        val isNegative = !(value >= 0)
        val containerColor = (if (isNegative) Color.Red else Color(0xff4caf50)).copy(alpha = 0.05f)
        val shape = RoundedCornerShape(12.dp)
        val modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
        // Opens the detail list for the tapped entry
        val onClick = remember(label) { { showDetailList.value = label } }
        // The click lambda is remembered with label as its only key, so recomposing with the same
        // label reuses it.
        Surface(
            modifier = modifier.clickable(
                onClick = onClick,
            ),
            shape = shape,
            color = containerColor,
        ) {
            analysisViewContent1_1_2(label, viewModel, value)
        }
    }
}
