/*
 * Holds one editable cash flow: a random UUID string id, its amount text, and period text
 * defaulting to "1".
 */
package com.velmetro.fintrack.ui

import java.util.UUID

data class UnequalCashFlow(
    val id: String = UUID.randomUUID().toString(),
    val amountText: String = "",
    val periodText: String = "1",
)
