/*
 * Maps a list index to the content type of that transaction; an index outside the list throws.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

class SubscriptionDashboardTransactionContentType(
    private val contentType: (TransactionWithDetails) -> Any?,
    private val items: List<TransactionWithDetails>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
