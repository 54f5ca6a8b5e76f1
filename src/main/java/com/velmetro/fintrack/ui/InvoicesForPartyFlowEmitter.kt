package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * All invoices for a single party as of the given date.
 *
 * Emits the DAO's Flow directly.
 */
internal suspend fun ExpenseViewModel.emitInvoicesForPartyFlow(
    collector: FlowCollector<Any?>,
    partyId: Int,
    asOfDate: String
) {
    // Suspends until the DAO flow completes, and rows arrive unsorted in the DAO's order.
    collector.emitAll(dao.getInvoicesForParty(partyId, asOfDate))
}
