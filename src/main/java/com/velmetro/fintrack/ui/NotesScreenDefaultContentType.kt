package com.velmetro.fintrack.ui

/**
 * Default content type: none for every item.
 */
object NotesScreenDefaultContentType : Function1<Any?, Any?> {

    /**
     * Every item gets the same null type, so all rows share reuse.
     */
    override fun invoke(item: Any?): Any? = null

}
