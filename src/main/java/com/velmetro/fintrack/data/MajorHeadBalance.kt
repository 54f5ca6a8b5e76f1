/*
 * One major head with its accounts' summed balance, built by getMajorHeadBalances rather than
 * stored.
 */
package com.velmetro.fintrack.data

data class MajorHeadBalance(
    val id: Int,
    val name: String,
    val balance: Double
)
