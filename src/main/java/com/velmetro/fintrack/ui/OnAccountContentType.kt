/*
 * Generic form that gives the content type of items[index]; an out-of-range index throws.
 */
package com.velmetro.fintrack.ui

class OnAccountContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
