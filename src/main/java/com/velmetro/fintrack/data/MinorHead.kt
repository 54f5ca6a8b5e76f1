package com.velmetro.fintrack.data

/**
 * Only name and majorHeadId must be given; id defaults to 0, isEnabled to true.
 */
data class MinorHead(
    val id: Int = 0,
    val name: String,
    val majorHeadId: Int,
    val isEnabled: Boolean = true
)
