/*
 * Unannotated holder that adds a Double balance to minor head fields.
 */
package com.velmetro.fintrack.data

data class MinorHeadBalance(
    val id: Int,
    val name: String,
    val majorHeadId: Int,
    val balance: Double
)
