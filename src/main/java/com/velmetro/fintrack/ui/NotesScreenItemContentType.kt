/*
 * Maps a lazy-list index to a content type by applying contentType to items[index].
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Notebook

class NotesScreenItemContentType(
    val contentType: Function1<Notebook, Any?>,
    val items: List<Notebook>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
