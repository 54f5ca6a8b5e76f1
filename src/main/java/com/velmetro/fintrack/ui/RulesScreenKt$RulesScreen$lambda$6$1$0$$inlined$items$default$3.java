package com.velmetro.fintrack.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps a list index to the content type of the item at that index.
public final class RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$3 implements Function1 {
    final Function1 contentType;
    final List items;

    @Override
    public Object invoke(Object index) {
        // Unboxes the index; any argument that is not a Number throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // Same lookup as the key mapper, so both must index one list.
        return contentType.invoke(items.get(index));
    }

    public RulesScreenKt$RulesScreen$lambda$6$1$0$$inlined$items$default$3(Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }
}
