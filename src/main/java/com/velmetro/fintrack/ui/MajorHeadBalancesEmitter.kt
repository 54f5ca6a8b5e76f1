package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Major head balances for the given date.
 *
 * Emits the DAO's Flow directly.
 */
internal suspend fun ExpenseViewModel.emitMajorHeadBalances(
    collector: FlowCollector<Any?>,
    d: String
) {
    // Forwards each DAO emission unchanged and suspends until that flow completes.
    collector.emitAll(dao.getMajorHeadBalances(d))
}
