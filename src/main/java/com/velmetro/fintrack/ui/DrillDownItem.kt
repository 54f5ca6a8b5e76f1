/*
 * Renders one drill-down row per lazy-list index. Each element is a name-to-amount pair. Its icon
 * is looked up by name in microBalances, and its click is forwarded through a remembered
 * DrillDownItemClick. When the dirty check skips, the previous row is reused. Otherwise BalanceRow
 * receives the name, amount, icon and click.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.velmetro.fintrack.data.AccountBalance

class DrillDownItem(
    private val items: List<Any?>,
    private val microBalances: List<AccountBalance>,
    private val viewModel: ExpenseViewModel,
    private val onItemClick: Function1<String, Unit>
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
        // When the caller sets no scope bits, the composer decides: 4 for changed, 2 for
        // unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only if dirty and 0x93 equals 146; both checks unchanged yield 18, so bit 128 from
        // changed is also needed.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Only the Pair type is checked at runtime. A non-String first would fail later, where
            // item.first is used.
            val item = items[index] as Pair<String, Double>
            composer.startReplaceGroup(1660285419)
            sourceInformation(composer, "CN(item)*1464@74752L27,1464@74699L80:UiComponents.kt#vf4lrx")
            // The first AccountBalance with a matching name wins. If none matches, or its icon is
            // null, the row shows 🏦; e.g. ("Cash", 50.0) with no "Cash" entry gets 🏦. The search
            // runs on every executed pass.
            val icon = microBalances.find { it.name == item.first }?.icon ?: "🏦"
            sourceInformationMarkerStart(composer, 2131771885, "CC(remember):UiComponents.kt#9igjgp")
            // Uses or rather than || so both composer.changed calls run every time, keeping their
            // remembered slots in the same order.
            val inputsChanged = composer.changed(onItemClick) or composer.changed(item)
            var remembered = composer.rememberedValue()
            if (inputsChanged || remembered === Composer.Empty) {
                // Rebuilt when the callback or the pair changes, so a click always reports the
                // current item's name.
                remembered = DrillDownItemClick(onItemClick, item)
                composer.updateRememberedValue(remembered)
            }
            sourceInformationMarkerEnd(composer)
            BalanceRow(
                item.first, item.second, icon, viewModel, false, false,
                remembered as () -> Unit, composer, 0, 48
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
