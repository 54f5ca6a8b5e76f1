package com.velmetro.fintrack.ui

// Maps an item index to the content type of the item at that index.
class TransactionListOverlayContentTypeWrapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws; a null content type passes through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
