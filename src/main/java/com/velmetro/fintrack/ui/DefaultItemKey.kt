/*
 * Returns null as the key for every item it is given.
 */
package com.velmetro.fintrack.ui

private object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
