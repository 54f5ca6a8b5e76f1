/*
 * Adapts a per-item contentType function into an index-based lookup over items.
 */
package com.velmetro.fintrack.ui

class ItemContentTypeLookup(private val contentType:(Any?)->Any?, private val items: List<*>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
