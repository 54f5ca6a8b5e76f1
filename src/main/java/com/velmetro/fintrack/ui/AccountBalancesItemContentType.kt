/*
 * Maps a lazy-list index to the content type of that item.
 */
package com.velmetro.fintrack.ui

internal class AccountBalancesItemContentType(val contentType: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
