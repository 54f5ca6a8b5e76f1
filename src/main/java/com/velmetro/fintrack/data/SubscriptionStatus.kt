package com.velmetro.fintrack.data

/**
 * Links to a subscription by subName, not by id. Both flags default to false.
 */
data class SubscriptionStatus(
    val subName: String,
    val isStopped: Boolean = false,
    val isAutoRecordEnabled: Boolean = false
)
