/*
 * Draws one row of the rules list. Given an index, it takes that Rule from the captured list and
 * renders it with RuleItem, passing the captured ExpenseViewModel. Flags in changed show whether
 * the scope and the index changed, and the body is skipped when neither did.
 */
package com.velmetro.fintrack.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.velmetro.fintrack.data.Rule;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Renders the rule at the given index of the rules list.
public final class RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$4 implements Function4 {
    /**
     * Rules are read by position, so each index must be in range.
     */
    final List items;
    final ExpenseViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        int dirty;
        // When bits 6 are clear, the caller gave no change state for scope, so the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same check for index in bits 0x30: 32 means changed, 16 means unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Masked flags equal to 146 (0x92, which includes same-scope 2 and same-index 16) let the
        // composer skip the row and keep its earlier content.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The cast needs every element to be a Rule.
            Rule rule = (Rule) items.get(index);
            composer.startReplaceGroup(1927212177);
            ComposerKt.sourceInformation(composer, "CN(rule)*59@2247L25:RulesScreen.kt#vf4lrx");
            RulesScreenKt.RuleItem(rule, viewModel, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$4(List items, ExpenseViewModel viewModel) {
        this.items = items;
        this.viewModel = viewModel;
    }
}
