/*
 * Room tag row; the default id 0 lets Room assign a key on insert, and tracking defaults to
 * "Both".
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
data class Tag(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val isEnabled: Boolean = true,
    val trackingType: String = "Both",
    val targetNumber: Double? = null
)
