/*
 * Passes every major head list that the dao flow emits on to the collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.MajorHead
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allMajorHeadsFlow(
    collector: FlowCollector<List<MajorHead>>,
    value: Int
) {
    // Collection runs in the caller's coroutine and ends only when that flow ends.
    collector.emitAll(dao.getAllMajorHeads())
}
