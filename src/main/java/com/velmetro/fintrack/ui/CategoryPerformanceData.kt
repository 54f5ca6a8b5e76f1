/*
 * Groups a category's id and name with its CategoryMetricData values, each mapped by a string key.
 */
package com.velmetro.fintrack.ui

data class CategoryPerformanceData(
    val categoryId: Int,
    val categoryName: String,
    val monthData: Map<String, CategoryMetricData>
)
