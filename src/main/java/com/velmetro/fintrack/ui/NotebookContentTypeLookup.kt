package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Notebook

/**
 * Indexed content-type lookup for [LazyListScope.items]: [contentType] is evaluated
 * against the notebook at [items]`[i]`.
 */
internal class NotebookContentTypeLookup(
    private val contentType: (Notebook) -> Any?,
    private val items: List<Notebook>
) : (Int) -> Any? {
    /**
     * Items returning equal content types may reuse each other's compositions; i must be within
     * items.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
