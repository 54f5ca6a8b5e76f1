/*
 * Serializable record of a category's name, type, optional description and enabled flag.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class CategoryConfig(val name: String, val type: String, val description: String?, val isEnabled: Boolean)
