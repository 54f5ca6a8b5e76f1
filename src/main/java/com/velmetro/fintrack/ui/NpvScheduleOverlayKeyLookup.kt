/*
 * Maps an index to the key computed from the item at that position.
 */
package com.velmetro.fintrack.ui

class NpvScheduleOverlayKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(items[index])
}
