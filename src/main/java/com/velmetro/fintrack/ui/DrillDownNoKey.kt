package com.velmetro.fintrack.ui

/**
 * Ignores its argument and returns null for every item passed.
 */
object DrillDownNoKey : Function1<Any?, Nothing?> {
    override fun invoke(
        item: Any?
    ): Nothing? {
        return null
    }
}
