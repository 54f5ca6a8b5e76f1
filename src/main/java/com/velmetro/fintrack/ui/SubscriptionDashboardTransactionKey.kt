/*
 * Looks up the transaction at an index and returns the key that the given function computes for
 * it.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

class SubscriptionDashboardTransactionKey(
    private val key: (TransactionWithDetails) -> Any,
    private val items: List<TransactionWithDetails>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
