/*
 * Maps a list index to key(items[index]), throwing for indexes outside items.
 */
package com.velmetro.fintrack.ui

class ItemKeyLookup(private val key:(Any?)->Any?, private val items: List<*>): (Int) -> Any?{ override fun invoke(index: Int): Any? {return key(items[index])} }
