/*
 * Answers a client polling a pairing session: an unknown id gets 404, a waiting session gets a
 * not-paired response, and a paired session gets a newly signed JWT.
 */
package com.velmetro.fintrack.data

import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class PairingStatusHandler(private val manager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        // The id is trimmed and lowercased so it matches the lowercase UUID strings stored at
        // creation, and a missing id becomes an empty key that goes through the same lookup.
        val sessionId = context.call.parameters["id"]?.trim()?.lowercase(Locale.ROOT) ?: ""
        if (!manager.pendingPairings.containsKey(sessionId)) {
            context.call.respond(HttpStatusCode.NotFound)
            return
        }
        if (manager.pendingPairings[sessionId] == true) {
            // Token is valid for seven days
            val token = JWT.create().withAudience(manager.jwtAudience).withIssuer(manager.jwtIssuer).withExpiresAt(Date(System.currentTimeMillis() + 604800000L)).sign(Algorithm.HMAC256(manager.jwtSecret))
            context.call.respond(PairingStatusResponse(true, token, sessionId))
            manager.addLog("Auth", "Pairing Successful")
            // The session stays in the map for 30 more seconds, so each poll in that window signs
            // another token and schedules another removal.
            manager.serverScope.launch { PairingExpiry(manager, sessionId)(this) }
        } else {
            context.call.respond(PairingStatusResponse(false, null, sessionId))
        }
    }
}
