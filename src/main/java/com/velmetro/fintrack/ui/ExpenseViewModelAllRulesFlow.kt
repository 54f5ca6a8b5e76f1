/*
 * Relays each rule list from the dao flow into the given collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Rule
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allRulesFlow(
    collector: FlowCollector<List<Rule>>,
    value: Int
) {
    // Suspends until the dao flow completes or is cancelled.
    collector.emitAll(dao.getAllRules())
}
