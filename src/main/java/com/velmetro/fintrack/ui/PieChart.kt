/*
 * Draws a pie chart on a Canvas as one filled wedge per labelled value, coloured from the caller's
 * list or from chartPalette.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The palette of the dashboard's legend, in the same order, so each slice matches its legend row. */
val chartPalette = listOf(
    Color(0xFFF44336), Color(0xFFE91E63), Color(0xFF9C27B0), Color(0xFF673AB7), Color(0xFF3F51B5), Color(0xFF2196F3),
    Color(0xFF03A9F4), Color(0xFF00BCD4), Color(0xFF009688), Color(0xFF4CAF50), Color(0xFF8BC34A), Color(0xFFCDDC39),
    Color(0xFFFFEB3B), Color(0xFFFFC107), Color(0xFFFF9800), Color(0xFFFF5722)
)

/** One slice per entry, sized by its share of the total; [colors] default to the legend's palette. */
@Composable
fun PieChart(data: List<Pair<String, Double>>, colors: List<Color>, size: Dp = 180.dp) {
    // An empty colors list falls back to chartPalette.
    val palette = colors.ifEmpty { chartPalette }
    val total = data.sumOf { it.second }
    Canvas(Modifier.size(size)) {
        // A zero or negative total draws nothing, which also keeps the sweep from dividing by
        // zero.
        if (total <= 0) return@Canvas
        // An angle of -90 degrees starts the first slice at twelve o'clock, and each later slice
        // continues clockwise from where the last one ended.
        var start = -90f
        data.forEachIndexed { index, (_, value) ->
            val sweep = (value / total * 360).toFloat()
            // Colours wrap around once there are more slices than palette entries; the labels are
            // not drawn.
            drawArc(palette[index % palette.size], start, sweep, useCenter = true)
            start += sweep
        }
    }
}
