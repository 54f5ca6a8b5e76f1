package com.velmetro.fintrack.ui

/**
 * Maps a lazy list index to the Compose `key` of the item at that index.
 *
 * Keys let Compose diff and reuse item compositions across recompositions.
 */
class KeyByIndex(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be below items.size, or indexing throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
