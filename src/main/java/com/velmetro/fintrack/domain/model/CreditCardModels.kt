package com.velmetro.fintrack.domain.model

import java.time.LocalDate

/**
 * Computes the current and last billing cycles and the next due date of a credit card.
 * Start and end days are clamped to 1..31; the due date is [rawDaysPost] days after a cycle end.
 */
fun calculateCcCycle(
    today: LocalDate,
    rawStartDay: Int?,
    rawEndDay: Int?,
    rawDaysPost: Int?,
    isPaid: Boolean = false
): CcCycleDates {
    val startDay = (rawStartDay ?: 1).coerceIn(1, 31)
    // With no end day given, the cycle ends the day before the start day. A start day of 1 ends on
    // 31, so the cycle spans the whole month.
    val endDay = (rawEndDay ?: if (startDay == 1) 31 else startDay - 1).coerceIn(1, 31)
    // Negative values become 0, so the due date never falls before the cycle end.
    val daysPost = (rawDaysPost ?: 20).coerceAtLeast(0)

    // Helper to ensure date is valid (e.g. Feb 31 -> Feb 28/29)
    fun LocalDate.safeWithDay(day: Int): LocalDate {
        val lastDay = lengthOfMonth()
        return withDayOfMonth(day.coerceAtMost(lastDay))
    }

    // Cycle end date falling in the month of today
    val currentMonthEndDate = try {
        // A 31 in a 30-day month becomes day 30.
        LocalDate.of(today.year, today.monthValue, endDay.coerceAtMost(today.lengthOfMonth()))
    } catch (e: Exception) {
        today
    }

    val currentCycleStart: LocalDate
    val currentCycleEnd: LocalDate

    if (today.isAfter(currentMonthEndDate)) {
        // Current date is after this month's cycle end date,
        // so the current cycle ends in the next month.
        val nextMonth = currentMonthEndDate.plusMonths(1)
        // endDay is applied again rather than keeping the clamped day. So a Feb 28 end moves to
        // Mar 31 when endDay is 31.
        currentCycleEnd = nextMonth.safeWithDay(endDay)

        // Only start < end gives a cycle within one month. Equal days count as a cycle that
        // crosses months.
        if (startDay <= endDay && startDay != endDay) {
            // Normal range (e.g., 1-20)
            currentCycleStart = currentCycleEnd.safeWithDay(startDay)
        } else {
            // Cross-month range (e.g., 21-20)
            currentCycleStart = currentMonthEndDate.safeWithDay(startDay)
        }
    } else {
        // Current date before or equal to this month's cycle end date
        if (startDay <= endDay && startDay != endDay) {
            currentCycleStart = currentMonthEndDate.safeWithDay(startDay)
        } else {
            // Example: days 21-20, today Mar 10. The cycle is Feb 21 to Mar 20.
            currentCycleStart = currentMonthEndDate.minusMonths(1).safeWithDay(startDay)
        }
        currentCycleEnd = currentMonthEndDate
    }

    // The last cycle ends the day before the current cycle starts
    val lastCycleEndTemp = currentCycleStart.minusDays(1)

    val lastCycleStartTemp = if (startDay <= endDay && startDay != endDay) {
        lastCycleEndTemp.safeWithDay(startDay)
    } else {
        lastCycleEndTemp.minusMonths(1).safeWithDay(startDay)
    }

    val nextDueDate: LocalDate
    // Example: last cycle ended Jan 20 with daysPost 20, so it is due Feb 9. From Feb 10 on, the
    // due date is the current cycle end plus 20.
    if (isPaid || today.isAfter(lastCycleEndTemp.plusDays(daysPost.toLong()))) {
        // Last cycle's due date has passed or it is marked as paid:
        // the due date follows the current cycle end.
        nextDueDate = currentCycleEnd.plusDays(daysPost.toLong())
    } else {
        // Else, last cycle end date + daysPost
        nextDueDate = lastCycleEndTemp.plusDays(daysPost.toLong())
    }

    return CcCycleDates(
        currentCycleStart = currentCycleStart,
        currentCycleEnd = currentCycleEnd,
        lastCycleStart = lastCycleStartTemp,
        lastCycleEnd = lastCycleEndTemp,
        nextDueDate = nextDueDate
    )
}
