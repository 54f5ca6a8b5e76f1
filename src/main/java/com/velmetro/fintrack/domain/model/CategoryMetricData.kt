package com.velmetro.fintrack.domain.model

/** One month of a category: what was spent, and the change on the month and the year before. */
data class CategoryMetricData(
    val currentSpent: Double,
    val monthOverMonthDelta: Double,
    val monthOverMonthPercent: Double,
    val yearOverYearSpent: Double,
    val yearOverYearDelta: Double
)
