/*
 * Maps a list index to the content type that its item yields.
 */
package com.velmetro.fintrack.ui

class AssetsLiabilitiesItemsContentType23(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
