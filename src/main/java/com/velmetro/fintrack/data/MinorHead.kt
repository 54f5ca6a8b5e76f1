/*
 * Room entity in table minor_heads; an id of 0 lets Room generate the key on insert.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "minor_heads")
data class MinorHead(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val majorHeadId: Int,
    val isEnabled: Boolean = true
)
