package com.velmetro.fintrack.data

/** One observation on the user's money, computed from the data. */
data class FinancialInsight(
    val title: String,
    val message: String
)
