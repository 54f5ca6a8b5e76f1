/*
 * Wraps a key function and a fixed list into a function of index that applies the key to the item
 * at that position.
 */
package com.velmetro.fintrack.ui

private class GoalDetailItemKeyAdapter(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Looks up the item's key by index; the index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
