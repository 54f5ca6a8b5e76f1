/*
 * Groups the current and last cycle start and end dates with the next due date, all as LocalDate
 * values.
 */
package com.velmetro.fintrack.domain.model

import java.time.LocalDate

data class CcCycleDates(
    val currentCycleStart: LocalDate,
    val currentCycleEnd: LocalDate,
    val lastCycleStart: LocalDate,
    val lastCycleEnd: LocalDate,
    val nextDueDate: LocalDate
)
