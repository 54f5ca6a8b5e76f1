/*
 * The reply to a new pairing request, carrying the session id the client then polls.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class PairingNewResponse(val sessionId: String)
