package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Fetches notes belonging to a specific notebook by ID.
 */
class NotesByNotebookFlatMap(private val viewModel: ExpenseViewModel, private val notebookId: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * The upstream value v is ignored; this always emits this notebook's notes until the DAO flow
     * completes.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, v: Any?) {
        collector.emitAll(viewModel.dao.getNotesByNotebook(notebookId))
    }
}
