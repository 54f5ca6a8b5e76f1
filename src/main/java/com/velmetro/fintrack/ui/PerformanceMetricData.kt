/*
 * Holds a named metric's values keyed by period, with unit and aggregation.
 */
package com.velmetro.fintrack.ui

data class PerformanceMetricData(
    val name: String,
    val periodValues: Map<String, Double>,
    val unit: String = "",
    val aggregation: MetricAggregation = MetricAggregation.SUM
)
