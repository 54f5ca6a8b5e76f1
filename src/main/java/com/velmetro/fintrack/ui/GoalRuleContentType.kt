/*
 * Adapts a per-item content-type function into an index lookup over items.
 */
package com.velmetro.fintrack.ui

internal class GoalRuleContentType(
    private val contentType: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
