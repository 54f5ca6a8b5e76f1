/*
 * Replaces each upstream value with every emission of the DAO's templates flow; the value must be
 * a Number but is otherwise ignored.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.emitAllTemplates(
    viewModel: ExpenseViewModel,
    value: Any?
) {
    val templates = (value as Number).toInt().let { viewModel.dao.getAllTemplates() }
    emitAll(templates)
}
