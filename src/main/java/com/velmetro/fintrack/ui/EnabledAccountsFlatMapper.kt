/*
 * Forwards each emission of the dao's enabled-accounts flow to the collector, suspending until
 * that flow completes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EnabledAccountsFlatMapper(private val model: ExpenseViewModel) {
    suspend operator fun invoke(flow: FlowCollector<List<Account>>, trigger: Int) {
        flow.emitAll(model.dao.getEnabledAccounts())
    }
}
