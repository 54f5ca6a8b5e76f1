/*
 * Maps every transaction to null, so it fits where a nullable content-type function is expected.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

object PartyTransactionsNoKey : Function1<TransactionWithDetails, Nothing?> {
    override fun invoke(item: TransactionWithDetails): Nothing? = null
}
