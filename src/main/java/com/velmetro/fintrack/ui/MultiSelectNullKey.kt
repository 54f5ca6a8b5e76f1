package com.velmetro.fintrack.ui

// Default content type for the multi-select list: no item has one.
object MultiSelectNullKey : Function1<Any?, Any?> {
    /**
     * The argument is ignored, and one shared object serves every caller.
     */
    override fun invoke(item: Any?): Any? = null
}
