/*
 * Adapts a per-item key function to lookup by index; out-of-range indices throw.
 */
package com.velmetro.fintrack.ui

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
