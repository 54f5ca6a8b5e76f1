package com.velmetro.fintrack.ui

/**
 * Default content-type lambda for the notebook list items: every item gets a
 * null content type.
 */
internal object NotebookNullKey : (Any?) -> Any? {
    /**
     * Every item shares the null type, so any item may reuse another's composition.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") u: Any?): Any? = null
}
