/*
 * Content-type function that ignores its item and always returns null.
 */
package com.velmetro.fintrack.ui

internal object NoContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
