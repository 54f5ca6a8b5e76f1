/*
 * Relays each minor head list from the dao flow into the given collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.MinorHead
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allMinorHeadsFlow(
    collector: FlowCollector<List<MinorHead>>,
    value: Int
) {
    // Suspends here until the dao flow completes or is cancelled.
    collector.emitAll(dao.getAllMinorHeads())
}
