/*
 * Room row keyed by subscription name, recording whether that subscription is stopped and
 * auto-recorded; also kotlinx-serializable.
 */
package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "subscription_statuses")
data class SubscriptionStatus(
    @PrimaryKey val subName: String,
    val isStopped: Boolean = false,
    val isAutoRecordEnabled: Boolean = false
)
