/*
 * Turns an index into the key of items[index]; an out-of-range index throws.
 */
package com.velmetro.fintrack.ui

class MultiSelectKey(
    private val key: (Pair<Int, String>) -> Any?,
    private val items: List<Pair<Int, String>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
