/*
 * Adapts a per-item key function to take a list index instead.
 */
package com.velmetro.fintrack.ui

private class IndexedKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
