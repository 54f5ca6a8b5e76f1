/*
 * A named group for notes, which point to it by notebookId.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notebooks")
data class Notebook(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val createdAt: Long
)
