/*
 * Turns an index into the content type of items[index]; an out-of-range index throws.
 */
package com.velmetro.fintrack.ui

class MultiSelectContentType(
    private val contentType: (Pair<Int, String>) -> Any?,
    private val items: List<Pair<Int, String>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
