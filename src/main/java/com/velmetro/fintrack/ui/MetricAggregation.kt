/*
 * Three aggregation modes for a metric, named SUM, AVERAGE and LAST.
 */
package com.velmetro.fintrack.ui

enum class MetricAggregation { SUM, AVERAGE, LAST }
