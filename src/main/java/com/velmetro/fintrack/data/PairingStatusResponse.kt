package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/** token is set once the app has approved the session. */
@Serializable
data class PairingStatusResponse(val approved: Boolean, val token: String?, val sessionId: String)
