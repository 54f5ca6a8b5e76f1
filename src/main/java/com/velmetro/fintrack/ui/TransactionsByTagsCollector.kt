package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters a list of transactions based on provided tag IDs and emits the result to the downstream collector.
 */
class TransactionsByTagsCollector(
    private val downstream: FlowCollector<List<TransactionWithDetails>>,
    private val ids: List<Int>
) : FlowCollector<List<TransactionWithDetails>> {
    override suspend fun emit(value: List<TransactionWithDetails>) {
        // Tags are a comma-separated ID string; null tags and entries that fail toIntOrNull (for
        // example " 3") never match. An empty ids list drops everything.
        downstream.emit(value.filter { item ->
            item.transaction.tagIds?.split(",")?.mapNotNull { it.toIntOrNull() }?.any { it in ids } ?: false
        })
    }
}
