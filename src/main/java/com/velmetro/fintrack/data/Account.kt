package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An account under a minor head. The billing fields hold day numbers as text and only matter for
 * credit cards.
 */
@Entity(tableName = "accounts")
data class Account(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val minorHeadId: Int? = null,
    val openingBalance: Double = 0.0,
    val icon: String? = null,
    val isEnabled: Boolean = true,
    val billingCycleStart: String? = null,
    val billingCycleEnd: String? = null,
    val paymentDueDate: String? = null,
    val creditLimit: Double? = null
)
