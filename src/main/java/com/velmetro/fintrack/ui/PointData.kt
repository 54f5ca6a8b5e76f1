/*
 * Serializable two-float point with x and y coordinates.
 */
package com.velmetro.fintrack.ui

import kotlinx.serialization.Serializable

@Serializable
data class PointData(val x: Float, val y: Float)
