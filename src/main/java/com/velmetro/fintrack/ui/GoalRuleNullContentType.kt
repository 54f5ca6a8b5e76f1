/*
 * Gives every item a null content type, whatever the item is.
 */
package com.velmetro.fintrack.ui

internal object GoalRuleNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
