/*
 * Sends every party from the DAO's current flow snapshot as TagDto objects, or status 500 with the
 * text "DB Error" if anything throws.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithParties(context: RoutingContext) {
    try {
        // first() reads only one emission, so later database changes are not sent.
        val parties = dao.getAllParties().first().map {
            TagDto(it.id, it.name, it.isEnabled)
        }
        context.call.respond(parties)
    } catch (e: Exception) {
        context.call.response.status(HttpStatusCode.InternalServerError)
        context.call.respond("DB Error")
    }
}
