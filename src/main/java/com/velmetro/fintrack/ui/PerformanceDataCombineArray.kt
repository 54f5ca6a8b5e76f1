package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow.
 */
class PerformanceDataCombineArray(private val flows: Array<out Flow<*>>) : (() -> Array<List<*>?>) {
    /**
     * One null slot per flow, later filled with that flow's latest list.
     */
    override fun invoke(): Array<List<*>?> = arrayOfNulls<List<*>>(flows.size)
}
