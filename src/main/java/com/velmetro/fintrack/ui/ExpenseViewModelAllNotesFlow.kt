/*
 * Relays each note list from the dao flow into the given collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Note
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allNotesFlow(
    collector: FlowCollector<List<Note>>,
    value: Int
) {
    // Suspends until the dao flow completes or is cancelled.
    collector.emitAll(dao.getAllNotes())
}
