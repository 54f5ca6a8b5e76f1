/*
 * Key function that returns null for every item, ignoring its argument.
 */
package com.velmetro.fintrack.ui

private object GoalDetailNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
