package com.velmetro.fintrack.ui

/**
 * Default per-item key/content-type provider for the SMS inbox list; always yields null.
 */
object SmsInboxDefaultKey : (Any?) -> Nothing? {
    /**
     * Takes any item and ignores it, so every call yields null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
