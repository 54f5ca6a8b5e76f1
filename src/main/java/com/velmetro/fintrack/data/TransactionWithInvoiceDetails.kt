/*
 * Extends a detailed transaction row with a non-null totalCleared Double column.
 */
package com.velmetro.fintrack.data

import androidx.room.Embedded

data class TransactionWithInvoiceDetails(
    @Embedded val detail: TransactionWithDetails,
    val totalCleared: Double
)
