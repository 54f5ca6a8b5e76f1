/*
 * Turns a list index into a content type by passing items[idx] to contentType; an out-of-range
 * index throws.
 */
package com.velmetro.fintrack.ui

internal class AnalysisViewContentType15(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) {
    operator fun invoke(
        idx: Int,
    ): Any = contentType(items[idx])
}
