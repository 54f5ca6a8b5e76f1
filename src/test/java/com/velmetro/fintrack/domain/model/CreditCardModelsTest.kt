/*
 * Unit tests of calculateCcCycle. It takes a reference date, cycle start day, cycle end day and
 * days until payment. It returns the current and last cycle bounds and the next due date, with day
 * numbers clamped to short months.
 */
package com.velmetro.fintrack.domain.model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class CreditCardModelsTest {
    private fun d(y: Int, m: Int, day: Int) = LocalDate.of(y, m, day)

    @Test
    fun normalCycleWithinOneMonth() {
        val c = calculateCcCycle(d(2024, 3, 5), 1, 20, 10)
        assertEquals(CcCycleDates(d(2024, 3, 1), d(2024, 3, 20), d(2024, 2, 1), d(2024, 2, 29), d(2024, 3, 10)), c)
    }

    @Test
    fun crossMonthCycleBeforeAndAfterTheEndDay() {
        // A start day after the end day spans two months. On Mar 10, before day 20, the cycle is
        // Feb 21 to Mar 20. By Mar 25 it has moved on to Mar 21 to Apr 20.
        val before = calculateCcCycle(d(2024, 3, 10), 21, 20, 20)
        assertEquals(d(2024, 2, 21), before.currentCycleStart)
        assertEquals(d(2024, 3, 20), before.currentCycleEnd)
        assertEquals(d(2024, 1, 21), before.lastCycleStart)
        val after = calculateCcCycle(d(2024, 3, 25), 21, 20, 20)
        assertEquals(d(2024, 3, 21), after.currentCycleStart)
        assertEquals(d(2024, 4, 20), after.currentCycleEnd)
        assertEquals(d(2024, 3, 20), after.lastCycleEnd)
    }

    @Test
    fun day31IsClampedInShortMonths() {
        val april = calculateCcCycle(d(2024, 4, 15), 1, 31, 20)
        assertEquals(d(2024, 4, 30), april.currentCycleEnd)
        assertEquals(d(2024, 3, 31), april.lastCycleEnd)
        // Days 31 and 30 fall back to the month's last day, so February 2023 ends on the 28th.
        val february = calculateCcCycle(d(2023, 2, 15), 31, 30, 20)
        assertEquals(d(2023, 1, 31), february.currentCycleStart)
        assertEquals(d(2023, 2, 28), february.currentCycleEnd)
    }

    @Test
    fun dueDateFollowsTheLastCycleUntilItPassesOrIsPaid() {
        assertEquals(d(2024, 3, 10), calculateCcCycle(d(2024, 3, 10), 1, 20, 10).nextDueDate)
        // The last cycle ends Feb 29, and 10 days later is Mar 10. Once that day has passed, or
        // the bill is paid, the due date becomes Mar 20 plus 10.
        assertEquals(d(2024, 3, 30), calculateCcCycle(d(2024, 3, 11), 1, 20, 10).nextDueDate)
        assertEquals(d(2024, 3, 30), calculateCcCycle(d(2024, 3, 5), 1, 20, 10, isPaid = true).nextDueDate)
    }
}
