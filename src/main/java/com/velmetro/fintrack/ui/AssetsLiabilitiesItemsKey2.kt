/*
 * Maps a list index to the key that its item yields.
 */
package com.velmetro.fintrack.ui

class AssetsLiabilitiesItemsKey2(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
