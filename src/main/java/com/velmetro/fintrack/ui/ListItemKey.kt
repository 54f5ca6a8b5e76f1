/*
 * Returns the key computed for the item at a list index.
 */
package com.velmetro.fintrack.ui

internal class ListItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
