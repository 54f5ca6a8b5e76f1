/*
 * Adapts a per-item key function into an index lookup over items.
 */
package com.velmetro.fintrack.ui

internal class GoalRuleItemKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
