/*
 * Serializable category record pairing a numeric id with its name and type.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(val id: Int, val name: String, val type: String)
