package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/** A note as the web client sends and reads it; id 0 saves a new note. */
@Serializable
data class NoteDto(
    val id: Int = 0,
    val title: String,
    val content: String,
    val type: String,
    val notebookId: Int? = null,
    val createdAt: Long,
    val tags: String? = null,
    val editedAt: Long? = null
)
