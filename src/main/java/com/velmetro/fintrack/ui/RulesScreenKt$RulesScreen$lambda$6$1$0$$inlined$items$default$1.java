package com.velmetro.fintrack.ui;

import kotlin.jvm.functions.Function1;

// Default content type for the rules list: no content type for any item.
public final class RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$1 implements Function1 {
    /**
     * One shared stateless instance; returning null puts every rule under a single content type.
     */
    public static final RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$1 INSTANCE = new RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$1();

    @Override
    public final Void invoke(Object it) {
        return null;
    }
}
