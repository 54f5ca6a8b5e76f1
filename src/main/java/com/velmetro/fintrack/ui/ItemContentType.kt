/*
 * Maps a list index to the content type computed for that string in items.
 */
package com.velmetro.fintrack.ui

class ItemContentType(
  private val contentType: Function1<String, Any?>,
  private val items: List<String>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
