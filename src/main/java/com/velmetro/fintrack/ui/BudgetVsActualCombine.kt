/*
 * Merges an array of BudgetVsActual flows into one flow of lists, re-emitting the whole list in
 * array order whenever any source emits.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal class BudgetVsActualCombine(
    private val flowArray: Array<Flow<BudgetVsActual>>
) : Flow<List<BudgetVsActual>> {
    
    // Emits the latest value of every flow as one list
    override suspend fun collect(collector: FlowCollector<List<BudgetVsActual>>) {
        collector.emitAll(
            combine(flowArray.asIterable()) {
                // No list is emitted until each source flow has produced at least once.
                it.toList()
            }
        )
    }
}
