package com.velmetro.fintrack.ui

/** One amount row of the add-transaction form; a null account or category takes the form's own. */
data class MultiEntryRowData(
    val accountId: Int?,
    val categoryId: Int?,
    val note: String?,
    val amount: Double,
    val currencyCode: String
)
