/*
 * Draws one row of the FV schedule in the overlay's lazy list. invoke is the per-item callback: it
 * folds change bits for the scope and the index into dirty, then either skips the group or looks
 * up items[index] and runs the row composable from rowContent on the same composer inside a
 * replace group. rowContent lays out five weighted text cells (period, cash flow, compounding
 * factor, future value and cumulative FV), then a divider. Money columns are formatted through
 * viewModel.formatAmount.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlin.jvm.functions.Function4

/** One FV schedule row in the overlay's lazy list. */
class FvScheduleOverlayRowContent(
    private val items: List<FvScheduleRow>,
    private val viewModel: ExpenseViewModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ): Unit {
        var dirty = `$changed`
        // Bits 0x6 belong to the scope parameter; when they are zero the caller did not know its
        // state, so the composer is asked: 4 means changed, 2 means unchanged.
        if (`$changed` and 0x6 == 0) {
            dirty = dirty or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        // The index has the same check in bits 0x30: 32 means changed, 16 means unchanged.
        if (`$changed` and 0x30 == 0) {
            dirty = dirty or if (`$composer`.changed(index)) 32 else 16
        }
        // For example, $changed 0 with neither parameter changed gives dirty 18, and 18 and 0x93
        // is 18, not 146, so the body runs.
        if (`$composer`.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            // The trace is opened only while tracing is active, and it is closed only in this same
            // branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // The index comes from the lazy list, so it must stay within items.
            val row = items[index]
            // This group must be closed by endReplaceGroup before invoke returns, or the
            // composer's group structure is unbalanced.
            `$composer`.startReplaceGroup(-465932538)
            // Compiled composable lambdas take (Composer, changed) at runtime, so the row is emitted
            // into the caller's composer.
            @Suppress("UNCHECKED_CAST")
            (rowContent(row) as Function2<Composer, Int, Unit>)(`$composer`, 0)
            `$composer`.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When nothing changed, the previously emitted content for this group is kept.
            `$composer`.skipToGroupEnd()
        }
    }

    /**
     * Each call builds a new lambda capturing row and viewModel.
     */
    private fun rowContent(row: FvScheduleRow): @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights 0.8, 1.3, 1.4, 1.4 and 1.5 add up to 6.4, so the period column gets
            // 0.8/6.4, or 12.5% of the width.
            Text(
                text = row.period.toString(),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(0.8f),
            )
            Text(
                text = viewModel.formatAmount(row.cashFlow),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1.3f),
            )
            // Locale.US keeps a dot as the decimal mark and four places, so 1.05 becomes "1.0500".
            Text(
                text = String.format(Locale.US, "%.4f", row.compoundingFactor),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1.4f),
            )
            Text(
                text = viewModel.formatAmount(row.futureValue),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1.4f),
            )
            // Bold text in the primary color sets the running total apart from the other columns.
            Text(
                text = viewModel.formatAmount(row.cumulativeFv),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.weight(1.5f),
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        )
    }
}
