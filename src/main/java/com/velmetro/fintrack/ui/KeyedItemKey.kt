/*
 * Turns a list index into the key computed for the string at that position.
 */
package com.velmetro.fintrack.ui

class KeyedItemKey(
  private val key: Function1<String, Any>,
  private val items: List<String>,
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
