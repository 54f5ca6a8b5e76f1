/*
 * Turns a per-tag content-type function into a lookup by list index, where the index must lie
 * within items.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Tag

private class TagItemContentType(
  private val contentType: (Tag) -> Any?,
  private val items: List<Tag>
) : (Int) -> Any? {

  override fun invoke(index: Int) = contentType(items[index])
}
