/*
 * Turns an index into the key computed for the item at that position.
 */
package com.velmetro.fintrack.ui

class AssetsLiabilitiesKey7(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(
        index: Int
    ): Any? {
        return key.invoke(items[index])
    }
}
