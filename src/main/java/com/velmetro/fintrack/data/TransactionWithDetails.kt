/*
 * Room row shape: a transaction's embedded columns alongside category, account and party names and
 * icons; of these extra columns only accountName is non-null.
 */
package com.velmetro.fintrack.data

import androidx.room.Embedded

data class TransactionWithDetails(
    @Embedded val transaction: Transaction,
    val categoryName: String?,
    val categoryType: String?,
    val categoryIcon: String?,
    val accountName: String,
    val accountIcon: String?,
    val toAccountName: String?,
    val toAccountIcon: String?,
    val partyName: String?,
    val toPartyName: String?
)
