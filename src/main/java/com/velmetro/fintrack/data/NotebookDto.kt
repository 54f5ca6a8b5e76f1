/*
 * A notebook as exchanged with the web client; id is 0 when omitted.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class NotebookDto(val id: Int = 0, val name: String, val createdAt: Long)
