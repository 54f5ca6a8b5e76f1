/*
 * Forwards each emission of the dao's date-range transaction flow to the collector until it
 * completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FilteredTransactionsFlatMapper(
    private val model: ExpenseViewModel,
    private val start: String,
    private val end: String
) {
    suspend operator fun invoke(flow: FlowCollector<List<Transaction>>, trigger: Int) {
        // The start and end strings are fixed at construction, so another range needs another
        // instance.
        flow.emitAll(model.dao.getTransactionsByDateRange(start, end))
    }
}
