package com.velmetro.fintrack.ui

/**
 * Maps a lazy-list index to contentType applied to that item.
 */
class CrossReferenceContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(
        index: Int
    ): Any? {
        return contentType.invoke(items[index])
    }
}
