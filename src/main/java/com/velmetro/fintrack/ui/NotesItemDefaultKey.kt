package com.velmetro.fintrack.ui

// Default per-item mapping: every item maps to null.
object NotesItemDefaultKey : Function1<Any?, Nothing?> {
    /**
     * Ignores its input; every item, including null, yields null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
