/*
 * Holds one category's id and name, plus CategoryMetricData values keyed by String in monthData.
 */
package com.velmetro.fintrack.domain.model

data class CategoryPerformanceData(
    val categoryId: Int,
    val categoryName: String,
    val monthData: Map<String, CategoryMetricData>
)
