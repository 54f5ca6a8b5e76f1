/*
 * Replaces each upstream value with every emission of the DAO's subscriptions-master flow; the
 * value must be a Number but is otherwise ignored.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitAllSubscriptionsMaster(
    viewModel: ExpenseViewModel,
    value: Any?
) {
    val subscriptions = (value as Number).toInt().let { viewModel.dao.getAllSubscriptionsMaster() }
    emitAll(subscriptions)
}
