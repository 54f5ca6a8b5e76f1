/*
 * Serializable pairing of a major head's integer id with its name.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class MajorHeadDto(
    val id: Int,
    val name: String
)
