package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/** An account with its balance as of today and its heads. */
@Serializable
data class AccountDto(
    val id: Int,
    val name: String,
    val type: String,
    val balance: Double,
    val majorHeadId: Int?,
    val minorHeadId: Int?,
    val openingBalance: Double
)
