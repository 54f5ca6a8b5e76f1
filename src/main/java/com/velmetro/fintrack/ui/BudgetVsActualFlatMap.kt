/*
 * Treats the upstream value as a list of per-budget summary flows and re-emits them as one flow of
 * lists, built by BudgetVsActualCombine from an array of them.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Any?>.emitBudgetVsActual(value: Any?) {
    val budgetFlows = value as List<Flow<BudgetVsActual>>
    // An empty list emits one empty list directly instead of building BudgetVsActualCombine over
    // zero flows.
    val budgetVsActualFlow: Flow<List<BudgetVsActual>> = if (budgetFlows.isEmpty()) {
        flowOf(emptyList<BudgetVsActual>())
    } else {
        BudgetVsActualCombine(budgetFlows.toList().toTypedArray())
    }
    emitAll(budgetVsActualFlow)
}
