package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithParties(call: RoutingContext) {
    try {
        // Parties are sent in the same shape as tags: id, name and enabled flag.
        val parties = dao.getAllParties().first().map {
            TagDto(it.id, it.name, it.isEnabled)
        }
        call.call.respond(parties)
    } catch (e: Exception) {
        call.call.response.status(HttpStatusCode.InternalServerError)
        call.call.respond("DB Error")
    }
}
