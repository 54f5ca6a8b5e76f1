/*
 * Streams the DAO's minor heads for one major head id into the given collector.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ExpenseViewModel.emitMinorHeadsByMajor(
    collector: FlowCollector<Any?>,
    id: Int
) {
    // emitAll suspends while collecting, so this returns only once the DAO flow completes.
    collector.emitAll(dao.getMinorHeadsByMajor(id))
}
