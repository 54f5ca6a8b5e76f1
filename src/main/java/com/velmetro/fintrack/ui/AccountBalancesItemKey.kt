/*
 * Maps a lazy-list index to the key computed from that item.
 */
package com.velmetro.fintrack.ui

internal class AccountBalancesItemKey(val key: (Any?) -> Any, val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
