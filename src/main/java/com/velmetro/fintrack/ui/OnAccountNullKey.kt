package com.velmetro.fintrack.ui

// Default content type for the party list: no item has one.
object OnAccountNullKey : Function1<Any?, Any?> {
    /**
     * The argument is ignored, and one shared object serves every caller.
     */
    override fun invoke(item: Any?): Any? = null
}
