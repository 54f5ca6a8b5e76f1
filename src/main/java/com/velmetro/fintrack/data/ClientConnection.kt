/*
 * Serializable record of a client's ip, lastSeen Long value and user agent string.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class ClientConnection(val ip: String, val lastSeen: Long, val userAgent: String)
