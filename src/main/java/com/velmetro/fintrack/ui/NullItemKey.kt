/*
 * Key function that returns null for every item, whatever its value.
 */
package com.velmetro.fintrack.ui

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
