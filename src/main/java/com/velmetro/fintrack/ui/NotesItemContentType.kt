/*
 * Turns a per-item contentType lambda into a lookup by index over items.
 */
package com.velmetro.fintrack.ui

class NotesItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
