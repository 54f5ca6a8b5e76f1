package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.SmsTransactionDraft

/**
 * Maps a list index to the content type of the SMS draft at that index.
 */
class SmsInboxItemContentType(
    private val contentType: (SmsTransactionDraft) -> Any?,
    private val items: List<SmsTransactionDraft>,
) : (Int) -> Any? {
    /**
     * An index outside items throws; contentType may return null for any draft.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
