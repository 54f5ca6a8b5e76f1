package com.velmetro.fintrack.ui

/**
 * Maps a lazy list index to the content type of the item at that index.
 * The content type identifies the item's layout type for Compose's reuse pool.
 */
class ContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be below items.size, or indexing throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}
