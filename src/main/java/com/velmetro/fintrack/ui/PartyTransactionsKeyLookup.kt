/*
 * Turns a per-transaction key function into a lookup by index over the held transaction list.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

class PartyTransactionsKeyLookup(
    private val key: Function1<TransactionWithDetails, Any>,
    private val transactions: List<TransactionWithDetails>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(transactions[index])
}
