package com.velmetro.fintrack.domain.model

import com.velmetro.fintrack.data.TransactionWithDetails
import java.time.LocalDate

/** A payment that repeats every [intervalDays]; [latest] is its last occurrence. */
data class RecurringTransaction(
    val latest: TransactionWithDetails,
    val occurrences: Int,
    val intervalDays: Long,
    val nextDate: LocalDate
)
