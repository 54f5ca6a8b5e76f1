/*
 * Names exactly three aggregation options for metric values: SUM, AVERAGE and LAST.
 */
package com.velmetro.fintrack.domain.model

enum class MetricAggregation {
    SUM, AVERAGE, LAST
}
