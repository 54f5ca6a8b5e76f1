/*
 * Passes every notebook list that the dao flow emits on to the collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Notebook
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allNotebooksFlow(
    collector: FlowCollector<List<Notebook>>,
    value: Int
) {
    // Collection runs in the caller's coroutine and ends only when that flow ends.
    collector.emitAll(dao.getAllNotebooks())
}
