/*
 * Sends the first emitted list of tags as TagDto objects built from id, name and isEnabled.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithTags(context: RoutingContext) {
    try {
        val tags = dao.getAllTags().first().map { 
            TagDto(it.id, it.name, it.isEnabled) 
        }
        context.call.respond(tags)
    } catch (e: Exception) {
        // The status is set before respond so the "DB Error" text goes out as a 500.
        context.call.response.status(HttpStatusCode.InternalServerError)
        context.call.respond("DB Error")
    }
}
