package com.velmetro.fintrack.ui

/** A transfer that cleared part of an invoice: which transaction, when, and how much. */
data class ClearingTransferDetails(
    val transferTxnId: Int,
    val transferTxnNumber: String?,
    val date: String,
    val amount: Double
)
