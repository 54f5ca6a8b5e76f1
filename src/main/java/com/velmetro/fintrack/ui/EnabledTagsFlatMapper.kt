/*
 * Forwards each emission of the dao's enabled-tags flow to the collector, suspending until that
 * flow completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Tag
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EnabledTagsFlatMapper(private val model: ExpenseViewModel) {
    suspend operator fun invoke(flow: FlowCollector<List<Tag>>, trigger: Int) {
        flow.emitAll(model.dao.getEnabledTags())
    }
}
