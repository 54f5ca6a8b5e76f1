package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/** A tag, or a party sent in the same shape. */
@Serializable
data class TagDto(val id: Int, val name: String, val isEnabled: Boolean)
