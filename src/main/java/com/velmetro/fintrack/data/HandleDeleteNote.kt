/*
 * Deletes a note by the numeric id in the route, answering 400 for a missing or non-numeric id,
 * 404 if no note matches, else 200.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun handleDeleteNote(manager: ServerManager, context: RoutingContext) {
    with(context) {
        val id = call.parameters["id"]?.toIntOrNull()
        if (id == null) {
            call.respond(HttpStatusCode.BadRequest)
            return
        }

        // Reads only the first emission of the notes flow, then searches that list in memory.
        val noteToDelete = manager.dao.getAllNotes().first().find { n -> n.id == id }
        if (noteToDelete == null) {
            call.respond(HttpStatusCode.NotFound)
            return
        }

        manager.dao.deleteNote(noteToDelete)
        call.respond(HttpStatusCode.OK)
    }
}
