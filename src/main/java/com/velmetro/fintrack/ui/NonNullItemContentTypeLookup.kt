/*
 * Turns a per-item content-type function into a per-index one over a fixed list, reading items[i]
 * on each call; an index outside the list throws.
 */
package com.velmetro.fintrack.ui

/**
 * Maps an index to its item's content type; a null type is returned unchanged.
 */
class NonNullItemContentTypeLookup(
        private val contentType: (Any) -> Any?,
        private val items: List<Any>
    ) : (Int) -> Any? {
        override fun invoke(i: Int): Any? {
            return contentType(items[i])
        }
    }
