/*
 * Responds with the notes from getAllNotes, each mapped to a NoteDto.
 */
package com.velmetro.fintrack.data

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithNotes(context: RoutingContext) =
    context.call.respond(dao.getAllNotes().first().map {
        NoteDto(it.id, it.title, it.content, it.type, it.notebookId, it.createdAt, it.tags, it.editedAt)
    })
