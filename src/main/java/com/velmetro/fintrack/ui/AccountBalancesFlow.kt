package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest transform: for each trigger value, emits the account balances as of a given date.
 */
class AccountBalancesFlow(
    private val viewModel: ExpenseViewModel,
    private val asOfDate: String,
) {
    // The trigger value only restarts the query; its content is not used.
    suspend operator fun invoke(collector: FlowCollector<Any?>, trigger: Int) {
        // emitAll keeps collecting the DAO flow until it completes or flatMapLatest cancels it on
        // the next trigger.
        collector.emitAll(viewModel.dao.getAccountBalances(asOfDate))
    }
}
