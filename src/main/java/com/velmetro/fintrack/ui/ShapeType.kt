/*
 * Serializable set of five shape kinds.
 */
package com.velmetro.fintrack.ui

import kotlinx.serialization.Serializable

@Serializable
enum class ShapeType {
    RECTANGLE, SQUARE, CIRCLE, ARROW, LINE
}
