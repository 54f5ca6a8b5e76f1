package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithInvoiceDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * A flow of invoice transactions for the given party ids as of the given date.
 *
 * The flow combines one DAO invoice flow per supplied party id and merges the
 * results, ordered by transaction date and then time. An empty id list yields
 * a single empty list.
 */
internal suspend fun ExpenseViewModel.emitInvoicesForParties(
    collector: FlowCollector<Any?>,
    partyIds: List<Int>,
    asOfDate: String
) {
    val flow: Flow<List<TransactionWithInvoiceDetails>> =
        if (partyIds.isEmpty()) {
            // Combining zero flows emits nothing, so a single empty list is emitted instead.
            flowOf(emptyList())
        } else {
            // Emits only after every party flow has emitted once, and any later change re-merges
            // all lists. Rows with equal date and time keep party order.
            combine(partyIds.map { pid -> dao.getInvoicesForParty(pid, asOfDate) }) { results ->
                results.flatMap { it }.sortedWith(
                    compareBy({ it.detail.transaction.date }, { it.detail.transaction.time })
                )
            }
        }
    collector.emitAll(flow)
}
