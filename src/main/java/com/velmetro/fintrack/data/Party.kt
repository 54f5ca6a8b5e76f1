/*
 * A counterparty with its own opening balance; a disabled party stays stored but drops out of the
 * enabled list.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parties")
data class Party(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val openingBalance: Double = 0.0,
    val isEnabled: Boolean = true
)
