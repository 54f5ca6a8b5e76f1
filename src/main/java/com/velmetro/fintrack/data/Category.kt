package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type is "income" or "expense".
 */
@Entity(tableName = "categories")
data class Category(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val type: String,
    val icon: String? = null,
    val isEnabled: Boolean = true
)
