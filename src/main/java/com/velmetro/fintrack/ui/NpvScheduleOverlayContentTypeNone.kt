package com.velmetro.fintrack.ui

object NpvScheduleOverlayContentTypeNone : Function1<Any?, Void?> {

    /**
     * Returns null for every item, so no item gets a distinct content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
