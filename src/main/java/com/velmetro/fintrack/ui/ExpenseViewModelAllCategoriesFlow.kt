/*
 * Relays each category list from the dao flow into the given collector.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpenseViewModel.allCategoriesFlow(
    collector: FlowCollector<List<Category>>,
    value: Int
) {
    // Suspends until the dao flow completes or this coroutine is cancelled.
    collector.emitAll(dao.getAllCategories())
}
