/*
 * Forwards each emission of the dao's enabled-categories flow to the collector, suspending until
 * that flow completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EnabledCategoriesFlatMapper(private val model: ExpenseViewModel) {
    suspend operator fun invoke(flow: FlowCollector<List<Category>>, trigger: Int) {
        flow.emitAll(model.dao.getEnabledCategories())
    }
}
