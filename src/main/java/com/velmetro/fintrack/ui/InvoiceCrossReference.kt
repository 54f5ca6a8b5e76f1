/*
 * Ties an invoice's details to its cleared and pending totals and the clearing transfers.
 */
package com.velmetro.fintrack.ui

data class InvoiceCrossReference(
    val invoiceId: Int,
    val invoiceTxnNumber: String?,
    val invoiceDate: String,
    val invoiceAmount: Double,
    val invoiceNumber: String?,
    val totalCleared: Double,
    val pendingAmount: Double,
    val clearingTransfers: List<ClearingTransferDetails>
)
