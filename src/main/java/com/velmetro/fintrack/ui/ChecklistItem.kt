/*
 * Holds serializable checklist entry text; when omitted, checked defaults to false and quantity to
 * one.
 */
package com.velmetro.fintrack.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistItem(
    val text: String,
    val checked: Boolean = false,
    val quantity: Int = 1
)
