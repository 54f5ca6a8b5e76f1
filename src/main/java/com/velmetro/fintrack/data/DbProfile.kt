package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/**
 * One database file the app can open. isEncrypted marks a profile whose file is kept as .xpt.
 */
@Serializable
data class DbProfile(
    val id: String,
    val name: String,
    val fileName: String,
    val originalPath: String?,
    val isEncrypted: Boolean = false
)
