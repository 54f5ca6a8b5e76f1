/*
 * Maps a list index to the key of the tag at that position in items.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Tag

private class TagItemKey(
  private val key: (Tag) -> Any,
  private val items: List<Tag>
) : (Int) -> Any {

  override fun invoke(index: Int) = key(items[index])
}
