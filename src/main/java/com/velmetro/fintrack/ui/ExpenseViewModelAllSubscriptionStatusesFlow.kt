/*
 * Passes every subscription status list that the dao flow emits on to the collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.SubscriptionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allSubscriptionStatusesFlow(
    collector: FlowCollector<List<SubscriptionStatus>>,
    value: Int
) {
    // Collection runs in the caller's coroutine and ends only when that flow ends.
    collector.emitAll(dao.getAllSubscriptionStatuses())
}
