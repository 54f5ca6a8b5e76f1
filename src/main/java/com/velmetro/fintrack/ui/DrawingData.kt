/*
 * Serializable container of drawing elements; the list defaults to empty.
 */
package com.velmetro.fintrack.ui

import kotlinx.serialization.Serializable

@Serializable
data class DrawingData(
    val elements: List<DrawingElement> = emptyList()
)
