package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A spending (or, with higherIsBetter, an earning) target over the categories and accounts whose
 * ids are listed comma-separated. duration is "Monthly", "Quarterly" or "Yearly".
 */
@Entity(tableName = "budgets")
data class Budget(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String?,
    val categoryIds: String,
    val accountIds: String? = null,
    val amount: Double,
    val duration: String,
    val higherIsBetter: Boolean = false
)
