/*
 * Turns a per-transaction content-type function into a lookup by index over the held transaction
 * list.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

class PartyTransactionsContentTypeLookup(
    private val contentType: Function1<TransactionWithDetails, Any?>,
    private val transactions: List<TransactionWithDetails>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(transactions[index])
}
