/*
 * Renders one lazy-list row for a minor-head balance. The lazy list calls invoke with a row index,
 * and the dirty bits decide whether the body runs or the previous output is kept. When it runs,
 * the element is cast to MinorHeadBalance and a remembered click lambda is built. Both go to
 * BalanceRow. The only state it shares is drillMinorIdDelegate, which every click writes.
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
 * Draws one MinorHeadBalance row in a lazy list. Clicking the row stores that entry's id in
 * drillMinorIdDelegate.
 */
class AssetsLiabilitiesMinorItem6(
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
        // When the caller leaves these bits at zero, the composer decides: 4 means the scope
        // changed, 2 means it did not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when dirty masked with 0x93 equals 146, which needs bits 2, 16
        // and 128 set and bit 1 clear. For example, both checks reporting unchanged give 2 or 16 =
        // 18, so bit 128 must also arrive in changed for a skip.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Throws if index is out of range or the element is not a MinorHeadBalance.
            val minorHead = items[index] as MinorHeadBalance
            composer.startReplaceGroup(-1568036191)
            sourceInformation(composer, "CN(mihb)*1256@62482L26,1256@62414L94:UiComponents.kt#vf4lrx")
            sourceInformationMarkerStart(composer, -1436053026, "CC(remember):UiComponents.kt#9igjgp")
            val balanceChanged = composer.changed(minorHead)
            var remembered = composer.rememberedValue()
            // The click lambda is rebuilt only when minorHead changes. An unchanged row keeps passing
            // the same instance to BalanceRow.
            if (balanceChanged || remembered === Composer.Empty) {
                // The lambda captures minorHead, so rebuilding it on change keeps a click writing
                // the current row's id instead of an earlier row's.
                remembered = { drillMinorIdDelegate.value = minorHead.id }
                composer.updateRememberedValue(remembered)
            }
            sourceInformationMarkerEnd(composer)
            BalanceRow(
                minorHead.name, minorHead.balance, null, viewModel, true, false,
                remembered as () -> Unit, composer, 24960, 32
            )
            // Closes the group opened above, and must run on every executed pass so groups stay
            // balanced.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // A skipped row keeps what the previous composition emitted for it.
        composer.skipToGroupEnd()
    }
}
