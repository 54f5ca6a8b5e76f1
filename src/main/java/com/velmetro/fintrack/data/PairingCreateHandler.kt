/*
 * Opens a pairing session under a random UUID and returns its id to the client.
 */
package com.velmetro.fintrack.data

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import java.util.UUID

class PairingCreateHandler(private val manager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        val sessionId = UUID.randomUUID().toString()
        // False marks the session as not yet paired, and status and QR requests find the session
        // only through this entry.
        manager.pendingPairings[sessionId] = false
        manager.addLog("Pairing", "New session: $sessionId")
        context.call.respond(PairingNewResponse(sessionId))
    }
}
