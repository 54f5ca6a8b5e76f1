/*
 * A stored note, listed newest first by createdAt; notebookId, tags and editedAt may be null, and
 * id 0 lets Room assign one.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class Note(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val content: String,
    val type: String,
    val notebookId: Int?,
    val createdAt: Long,
    val tags: String?,
    val editedAt: Long?
)
