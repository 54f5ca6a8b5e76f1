package com.velmetro.fintrack.ui

/** One row in the FV Breakdown schedule. */
data class FvScheduleRow(
    val period: Int,
    val cashFlow: Double,
    val compoundingFactor: Double,
    val futureValue: Double,
    val cumulativeFv: Double,
)
