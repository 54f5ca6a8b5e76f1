/*
 * One period of a net-present-value schedule, with its discounted value and running total.
 */
package com.velmetro.fintrack.ui

data class NpvScheduleRow(
    val period: Int,
    val cashFlow: Double,
    val discountFactor: Double,
    val presentValue: Double,
    val cumulativeNpv: Double,
)
