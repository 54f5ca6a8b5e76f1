package com.velmetro.fintrack.ui

import java.time.LocalDate

/**
 * Maturity alert for one FD account.
 */
data class FdMaturityAlert(
    val accountId:    Int,
    val accountName:  String,
    val maturityDate: LocalDate,
    val balance:      Double,
)
