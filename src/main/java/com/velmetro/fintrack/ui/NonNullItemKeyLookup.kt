/*
 * Turns a per-item key function into a per-index one over a fixed list, applying it to items[i]
 * each time it is called.
 */
package com.velmetro.fintrack.ui

/**
 * Maps an index to its item's key; an out-of-range index throws IndexOutOfBoundsException.
 */
class NonNullItemKeyLookup(
        private val key: (Any) -> Any,
        private val items: List<Any>
    ) : (Int) -> Any {
        override fun invoke(i: Int): Any {
            return key(items[i])
        }
    }
