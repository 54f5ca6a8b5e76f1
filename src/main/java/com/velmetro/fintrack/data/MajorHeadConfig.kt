/*
 * Serializable name and enabled flag for a major head, handled by kotlinx.serialization.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class MajorHeadConfig(
    val name: String,
    val isEnabled: Boolean
)
