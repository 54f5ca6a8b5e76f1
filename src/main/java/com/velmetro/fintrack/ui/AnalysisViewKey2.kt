/*
 * Turns a list index into a key by applying key to items[idx]; an out-of-range index throws.
 */
package com.velmetro.fintrack.ui

internal class AnalysisViewKey2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) {
    operator fun invoke(
        idx: Int,
    ): Any = key(items[idx])
}
