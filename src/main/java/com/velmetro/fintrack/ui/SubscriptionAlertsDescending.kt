/*
 * Comparator ordering transaction-with-details records by transaction date.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails
import kotlin.comparisons.compareValues

/**
 * Orders transactions by date, newest first.
 */
class SubscriptionAlertsDescending : Comparator<TransactionWithDetails> {
    override fun compare(a: TransactionWithDetails, b: TransactionWithDetails): Int {
        // Passing b before a reverses natural order, so later dates sort first.
        return compareValues(b.transaction.date, a.transaction.date)
    }
}
