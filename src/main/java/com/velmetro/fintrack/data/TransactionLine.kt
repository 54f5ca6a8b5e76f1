/*
 * Holds one amount row of a transaction, with nullable fields for values a row may lack.
 * TransactionLineDetailed pairs a row with the Category and Account records it points to, so a
 * screen can show it without further lookups.
 */
package com.velmetro.fintrack.data

/**
 * One amount of a transaction, with its accounts and category.
 */
data class TransactionLine(
    val id: Int,
    val accountId: Int,
    val toAccountId: Int?,
    val categoryId: Int?,
    val amount: Double,
    val amountMinorUnits: Long?,
    val amountOriginal: Double?,
    val amountOriginalMinorUnits: Long?,
    val currencyCode: String?,
    val amountBase: Double?,
    val amountBaseMinorUnits: Long?,
    val isNegotiated: Boolean,
    val negotiationAmountOriginal: Double?,
    val negotiationAmountOriginalMinorUnits: Long?,
    val isDiscretionary: Boolean,
    val isReconciled: Boolean,
    val reconciliationStatus: String?,
    val odometerValue: Double?,
    val fuelPricePerLiter: Double?
)

/**
 * account is required, while category and toAccount are null when the row has none.
 */
data class TransactionLineDetailed(
    val line: TransactionLine,
    val category: Category?,
    val account: Account,
    val toAccount: Account?
)
