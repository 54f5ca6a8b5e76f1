/*
 * Maps an index to contentType applied to the item at that position; out-of-range indexes throw.
 */
package com.velmetro.fintrack.ui

class FvScheduleOverlayContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
