package com.velmetro.fintrack.ui

/**
 * Default content-type selector for lazy list items; every item gets the same (null) content type.
 */
object DefaultContentType : (Any?) -> Any? {
    /**
     * A single null type lets any item's composition be reused for another.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
