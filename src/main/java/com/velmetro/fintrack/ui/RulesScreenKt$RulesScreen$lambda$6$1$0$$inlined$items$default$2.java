package com.velmetro.fintrack.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps a list index to the key of the item at that index.
public final class RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$2 implements Function1 {
    final Function1 key;
    final List items;

    @Override
    public Object invoke(Object index) {
        // Unboxes the index; any argument that is not a Number throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // An index outside items throws from List.get.
        return key.invoke(items.get(index));
    }

    public RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$2(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }
}
