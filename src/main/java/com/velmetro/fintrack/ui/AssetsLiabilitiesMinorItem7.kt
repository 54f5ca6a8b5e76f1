/*
 * Draws a single minor-head balance row each time the lazy list invokes it with an index. A
 * bitmask built from changed and the composer decides whether to recompose or skip. On
 * recomposition the item is cast to MinorHeadBalance and paired with a click lambda kept in the
 * composer's remembered slot, and BalanceRow draws the result. drillMinorIdDelegate is the one
 * piece of shared state, written on click.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.velmetro.fintrack.data.MinorHeadBalance

/**
 * Draws one MinorHeadBalance row in a lazy list. A click writes the entry's id into
 * drillMinorIdDelegate.
 */
class AssetsLiabilitiesMinorItem7(
    private val items: List<Any?>,
    private val viewModel: ExpenseViewModel,
    private val drillMinorIdDelegate: MutableState<Any?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Bits 0x6 track the scope, bits 0x30 track the index.
        var dirty = changed
        // Zero bits mean the caller gave no verdict on scope, so composer.changed sets 4 for
        // changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping requires dirty and 0x93 to equal 146: bits 2, 16 and 128 set, bit 1 clear. If
        // both checks say unchanged, dirty gains only 2 or 16 = 18, so a skip still depends on bit
        // 128 coming from changed.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // An out-of-range index or an element of another type throws here.
            val minorHead = items[index] as MinorHeadBalance
            composer.startReplaceGroup(-876121398)
            sourceInformation(composer, "CN(mihb)*1265@63182L26,1265@63114L94:UiComponents.kt#vf4lrx")
            sourceInformationMarkerStart(composer, 1772855445, "CC(remember):UiComponents.kt#9igjgp")
            val balanceChanged = composer.changed(minorHead)
            var remembered = composer.rememberedValue()
            // A new click lambda is built only when minorHead differs or nothing is stored yet.
            // Otherwise the remembered one is reused.
            if (balanceChanged || remembered === Composer.Empty) {
                // Captures minorHead, so a stale lambda would drill into the previous row's id;
                // rebuilding on change prevents that.
                remembered = {
                    drillMinorIdDelegate.value = minorHead.id
                }
                composer.updateRememberedValue(remembered)
            }
            sourceInformationMarkerEnd(composer)
            BalanceRow(
                minorHead.name, minorHead.balance, null, viewModel, true, false,
                remembered as () -> Unit, composer, 24960, 32
            )
            // Must pair with startReplaceGroup on every pass that reaches it, or the composer's
            // groups become unbalanced.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Without execution, the row's earlier output is reused unchanged.
        composer.skipToGroupEnd()
    }
}
