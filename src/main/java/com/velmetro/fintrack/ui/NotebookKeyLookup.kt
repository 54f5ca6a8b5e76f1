package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Notebook

/**
 * Indexed key lookup for [LazyListScope.items]: [key] is evaluated against the
 * notebook at [items]`[i]`.
 */
internal class NotebookKeyLookup(
    private val key: (Notebook) -> Long,
    private val items: List<Notebook>
) : (Int) -> Any? {
    /**
     * Keys must be unique across items, since the lazy list rejects duplicate keys.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
