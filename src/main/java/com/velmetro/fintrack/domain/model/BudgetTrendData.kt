/*
 * Groups one budget's performance records under string keys, alongside its id and name.
 */
package com.velmetro.fintrack.domain.model

data class BudgetTrendData(
    val budgetId: Int,
    val budgetName: String,
    val monthData: Map<String, BudgetPerformanceData>
)
