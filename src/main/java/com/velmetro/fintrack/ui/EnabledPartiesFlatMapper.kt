/*
 * Forwards each emission of the dao's enabled-parties flow to the collector, suspending until that
 * flow completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Party
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EnabledPartiesFlatMapper(private val model: ExpenseViewModel) {
    suspend operator fun invoke(flow: FlowCollector<List<Party>>, trigger: Int) {
        flow.emitAll(model.dao.getEnabledParties())
    }
}
