package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Part of an invoice (a party's transaction) that a transfer paid. */
@Entity(tableName = "invoice_clearances")
data class InvoiceClearance(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val invoiceId: Int,
    val transferId: Int,
    val amount: Double
)
