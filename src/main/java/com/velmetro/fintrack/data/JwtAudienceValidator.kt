/*
 * Checks a decoded JWT during authentication, returning a principal built from the token payload
 * only when its audience list contains the manager's audience and null otherwise.
 */
package com.velmetro.fintrack.data

import io.ktor.server.application.ApplicationCall
import io.ktor.server.auth.jwt.JWTCredential
import io.ktor.server.auth.jwt.JWTPrincipal

class JwtAudienceValidator(private val manager: ServerManager) {
    suspend operator fun invoke(call: ApplicationCall, credential: JWTCredential): JWTPrincipal? {
        return if (credential.payload.audience.contains(manager.jwtAudience)) JWTPrincipal(credential.payload) else null
    }
}
