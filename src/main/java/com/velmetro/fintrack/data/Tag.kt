package com.velmetro.fintrack.data

/**
 * trackingType is an unchecked String that defaults to "Both". targetNumber is optional and null
 * by default.
 */
data class Tag(
    val id: Int = 0,
    val name: String,
    val isEnabled: Boolean = true,
    val trackingType: String = "Both",
    val targetNumber: Double? = null
)
