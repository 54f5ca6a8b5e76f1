/*
 * Returns null as the content type for every item, whatever it is.
 */
package com.velmetro.fintrack.ui

object TransactionListOverlayDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
