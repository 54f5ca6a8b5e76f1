/*
 * Renders one cross-reference card per lazy-list index. The lazy list calls invoke with an index,
 * and the scope and index bits decide whether the body runs or the earlier output is reused. When
 * it runs, the element is cast to InvoiceCrossReference. It is wrapped in a full-width Card whose
 * content is a CrossReferenceCardContent built from the invoice, viewModel and
 * onNavigateToTransaction.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CrossReferenceItem(
    private val items: List<Any?>,
    private val viewModel: ExpenseViewModel,
    private val onNavigateToTransaction: Function1<Int, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Bits 0x6 track the scope, bits 0x30 track the index.
        var dirty = changed
        if ((changed and 6) == 0) {
            // If the caller passed no scope verdict, composer.changed sets 4 for changed or 2 for
            // unchanged.
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Only a masked value of exactly 146 (bits 2, 16, 128 set, bit 1 clear) skips; two
        // unchanged checks alone give 18, so changed must supply bit 128.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Fails with an exception on a bad index or a non-InvoiceCrossReference element.
            val inv = items[index] as InvoiceCrossReference
            composer.startReplaceGroup(2064916227)
            sourceInformation(composer, "CN(inv)*1003@47713L5248,1003@47648L5313:UiComponents.kt#vf4lrx")
            // The 16.dp bottom padding separates consecutive cards in the list.
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                null, null, null, null,
                rememberComposableLambda(
                    -740551599, true,
                    CrossReferenceCardContent(inv, viewModel, onNavigateToTransaction),
                    composer, 54
                ),
                composer, 196614, 30
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // When skipped, the card from the previous composition stays as it was.
        composer.skipToGroupEnd()
    }
}
