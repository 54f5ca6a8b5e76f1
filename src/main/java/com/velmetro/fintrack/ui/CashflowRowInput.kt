/*
 * Holds one row's amount and period count as editable, unparsed text, both empty by default.
 */
package com.velmetro.fintrack.ui

data class CashflowRowInput(
    var amountStr: String = "",
    var periodsStr: String = ""
)
