/*
 * Forwards each emission of the dao's enabled-categories flow for one type to the collector until
 * it completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EnabledCategoriesByTypeFlatMapper(
    private val model: ExpenseViewModel,
    private val type: String
) {
    suspend operator fun invoke(flow: FlowCollector<List<Category>>, trigger: Int) {
        // The type is fixed at construction, so another type needs another instance.
        flow.emitAll(model.dao.getEnabledCategoriesByType(type))
    }
}
