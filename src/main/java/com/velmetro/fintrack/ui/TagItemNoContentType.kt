/*
 * Returns null for every tag, so no tag gets a distinct content type.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Tag

private object TagItemNoContentType : (Tag) -> Any? {

  override fun invoke(item: Tag): Any? = null
}
