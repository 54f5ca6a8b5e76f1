/*
 * Per collection, wraps the downstream collector in TransactionsByTagsCollector, so each upstream
 * list arrives filtered to transactions whose comma-separated tag IDs include any of ids.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionsByTagsFlow(
    private val source: Flow<List<TransactionWithDetails>>,
    private val ids: List<Int>
) : Flow<List<TransactionWithDetails>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionWithDetails>>) {
        source.collect(TransactionsByTagsCollector(collector, ids))
    }
}
