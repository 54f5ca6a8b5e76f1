package com.velmetro.fintrack.domain.model

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A credit card's current cycle as of today. Amounts are in minor units.
 */
data class CcCycleInfo(
    val accountId: Int,
    val accountName: String,
    val cycleStartDate: LocalDate,
    val cycleEndDate: LocalDate,
    val paymentDueDate: LocalDate,
    val daysToCycleEnd: Long,
    val spendUsedMinor: Long,
    val revolvingBalanceMinor: Long,
    val daysToPaymentDue: Long
) {
    /**
     * Days until a purchase made today falls due: it is billed at this cycle's end and due a grace
     * period later. While the due date shown is still the last cycle's, the grace is the gap
     * between the last cycle's end and that date.
     */
    val interestFreeDaysLeft: Long
        get() = if (paymentDueDate.isAfter(cycleEndDate)) daysToPaymentDue
        else daysToCycleEnd + ChronoUnit.DAYS.between(cycleStartDate.minusDays(1), paymentDueDate)
}
