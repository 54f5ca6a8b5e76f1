package com.velmetro.fintrack.data

/**
 * An account's balance as of a date; type is the name of its major head.
 */
data class AccountBalance(
    val id: Int,
    val name: String,
    val type: String,
    val balance: Double,
    val minorHeadId: Int?,
    val icon: String?
)
