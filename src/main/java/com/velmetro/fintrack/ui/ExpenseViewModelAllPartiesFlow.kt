/*
 * Passes every party list that the dao flow emits on to the collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Party
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allPartiesFlow(
    collector: FlowCollector<List<Party>>,
    value: Int
) {
    // Collection runs in the caller's coroutine until that flow ends.
    collector.emitAll(dao.getAllParties())
}
