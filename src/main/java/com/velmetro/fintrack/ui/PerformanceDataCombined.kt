/*
 * Merges the given list flows through the coroutines library's internal combine routine; the
 * file-level suppression is what allows that internal function to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the performance metric flows into dashboard data for the given date range.
 */
class PerformanceDataCombined(
    private val flows: Array<out Flow<List<*>>>,
    private val startDate: String,
    private val endDate: String,
    private val model: ExpenseViewModel
) : Flow<PerformanceDashboardData> {
    override suspend fun collect(collector: FlowCollector<PerformanceDashboardData>) {
        // Each collection gets a fresh latest-value array sized to flows, plus the date range and
        // model.
        collector.combineInternal(flows, PerformanceDataCombineArray(flows), PerformanceDataCombine3(null, startDate, endDate, model))
    }
}
