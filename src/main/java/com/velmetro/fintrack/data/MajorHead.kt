/*
 * Top grouping of accounts; minor heads point to it by majorHeadId.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "major_heads")
data class MajorHead(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String
)
