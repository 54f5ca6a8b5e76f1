package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.SmsTransactionDraft

/**
 * Maps a list index to the key of the SMS draft at that index.
 */
class SmsInboxItemKey(
    private val key: (SmsTransactionDraft) -> Any,
    private val items: List<SmsTransactionDraft>,
) : (Int) -> Any {
    /**
     * An index outside items throws; key must return non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
