/*
 * Ignores its argument and always returns null, whatever item it receives.
 */
package com.velmetro.fintrack.ui

object FvScheduleOverlayContentTypeNone : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? = null
}
