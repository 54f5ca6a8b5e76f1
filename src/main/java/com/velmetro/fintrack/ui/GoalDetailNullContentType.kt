/*
 * Content-type function that returns null for every item, whatever it is given.
 */
package com.velmetro.fintrack.ui

private object GoalDetailNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
