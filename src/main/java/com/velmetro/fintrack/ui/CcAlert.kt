/*
 * Bundles an account's id and name with an amount and a LocalDate due date as one value.
 */
package com.velmetro.fintrack.ui

import java.time.LocalDate

data class CcAlert(
    val accountId: Int,
    val accountName: String,
    val amount: Double,
    val dueDate: LocalDate
)
