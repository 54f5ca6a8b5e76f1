/*
 * Holds a budget's planned and actual amounts, their variance, and an id defaulting to 0.
 */
package com.velmetro.fintrack.domain.model

data class BudgetPerformanceData(
    val name: String,
    val duration: String,
    val budget: Double,
    val actual: Double,
    val variance: Double,
    val variancePercent: Double,
    val budgetId: Int = 0
)
