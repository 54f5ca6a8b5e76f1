package com.velmetro.fintrack.data

/**
 * What the lines of one transaction share; the repository builds it from the first of its rows.
 */
data class TransactionHeader(
    val id: Int,
    val date: String,
    val time: String,
    val note: String?,
    val transactionNumber: String?,
    val partyId: Int?,
    val toPartyId: Int?,
    val subName: String?,
    val subFrequency: Int?,
    val editedAt: Long?,
    val merchantName: String?,
    val invoiceNumber: String?,
    val dueDays: Int?
)
