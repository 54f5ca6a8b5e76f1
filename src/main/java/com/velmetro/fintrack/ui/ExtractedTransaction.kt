/*
 * One dated transaction with description, amount, credit flag and optional source column.
 */
package com.velmetro.fintrack.ui

import java.time.LocalDate

data class ExtractedTransaction(
    val date: LocalDate,
    val description: String,
    val amount: Double,
    val isCredit: Boolean,
    val sourceColumn: String? = null
)
