package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One line of a transaction. A transaction of several lines is several rows that share
 * transactionNumber ("EXP/2024/100041"). Amounts are positive: the category type says whether an
 * amount comes into accountId (income) or goes out of it (expense); a transfer moves it from
 * accountId to toAccountId.
 */
@Entity(tableName = "transactions")
data class Transaction(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val date: String,
    val time: String = "00:00",
    val accountId: Int,
    val toAccountId: Int? = null,
    val categoryId: Int? = null,
    val amount: Double,
    val amountMinorUnits: Long? = null,
    val note: String? = null,
    val tagIds: String? = null,
    val transactionNumber: String? = null,
    val partyId: Int? = null,
    val toPartyId: Int? = null,
    val subscriptionName: String? = null,
    val subscriptionFrequency: Int? = null,
    val amountOriginal: Double? = null,
    val amountOriginalMinorUnits: Long? = null,
    val currencyCode: String? = null,
    val amountBase: Double? = null,
    val amountBaseMinorUnits: Long? = null,
    val editedAt: Long? = null,
    val isNegotiated: Boolean = false,
    val negotiationAmountOriginal: Double? = null,
    val negotiationAmountOriginalMinorUnits: Long? = null,
    val merchantName: String? = null,
    val isDiscretionary: Boolean = false,
    val invoiceNumber: String? = null,
    val dueDays: Int? = null,
    val isReconciled: Boolean = false,
    val reconciliationStatus: String? = null,
    val odometerValue: Double? = null,
    val fuelPricePerLiter: Double? = null
)

/** The flat row that GetTransactionsUseCase rebuilds from headers and lines. */
typealias TransactionLegacy = Transaction
