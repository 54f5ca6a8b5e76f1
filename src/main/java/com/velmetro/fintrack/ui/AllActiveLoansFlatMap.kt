/*
 * Acts as a flow transform that ignores its input value v and forwards every emission of the DAO's
 * active-loan flow into the collector.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Fetches all active loans from the database.
 */
class AllActiveLoansFlatMap(private val viewModel: ExpenseViewModel) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, v: Any?) {
        // emitAll suspends until the DAO flow completes or is cancelled.
        collector.emitAll(viewModel.dao.getAllActiveLoans())
    }
}
