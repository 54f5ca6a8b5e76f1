/*
 * Maps a list index to the content type of the item stored at that index.
 */
package com.velmetro.fintrack.ui

internal class NumbersViewContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<PerformanceMetricData>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
