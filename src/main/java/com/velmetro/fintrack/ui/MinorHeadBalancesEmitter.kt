package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/// Minor head balances for the given date.
internal suspend fun ExpenseViewModel.emitMinorHeadBalances(
    collector: FlowCollector<Any?>,
    d: String
) {
    // Returns only when the DAO flow completes, after passing on every emission.
    collector.emitAll(dao.getMinorHeadBalances(d))
}
