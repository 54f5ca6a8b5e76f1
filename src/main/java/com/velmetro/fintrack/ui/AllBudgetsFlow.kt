package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest transform: for each trigger value, emits all budgets.
 */
class AllBudgetsFlow(private val viewModel: ExpenseViewModel) {
    // The trigger value only restarts the query; its content is not used.
    suspend operator fun invoke(collector: FlowCollector<Any?>, trigger: Int) {
        // Each new trigger cancels this collection and re-subscribes to getAllBudgets.
        collector.emitAll(viewModel.dao.getAllBudgets())
    }
}
