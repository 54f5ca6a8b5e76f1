/*
 * Ignores its argument and always returns null as the content type.
 */
package com.velmetro.fintrack.ui

internal object NoContentTypeSub: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
