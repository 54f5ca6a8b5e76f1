package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Notebook

/**
 * List key of the item at the given index, taken from the per-item key extractor.
 */
class NotesScreenItemKey(
    val key: Function1<Notebook, Any>,
    val items: List<Notebook>,
) : Function1<Int, Any> {

    /**
     * The extractor must give distinct keys; lazy lists reject duplicate keys.
     */
    override fun invoke(index: Int): Any = key(items[index])

}
