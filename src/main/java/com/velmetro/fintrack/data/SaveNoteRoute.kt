/*
 * Reads a NoteDto from the request body, copies its fields into a Note and upserts it through
 * serverManager.dao, then replies 201 with "Saved". Any exception thrown inside the try, including
 * a missing or unconvertible body, is answered with 500 and "Save Fail".
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.plugins.CannotTransformContentToTypeException
import io.ktor.server.request.receiveNullable
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlin.reflect.typeOf

internal class SaveNoteRoute(
    private val serverManager: ServerManager
) {

    suspend operator fun invoke(context: RoutingContext) {
        try {
            // A null result becomes the same exception Ktor throws for unconvertible content, so
            // both cases reach the catch below.
            val receivedNote = context.call.receiveNullable<NoteDto>()
                ?: throw CannotTransformContentToTypeException(type = typeOf<NoteDto>())
            serverManager.dao.upsertNote(
                Note(
                    receivedNote.id,
                    receivedNote.title,
                    receivedNote.content,
                    receivedNote.type,
                    receivedNote.notebookId,
                    receivedNote.createdAt,
                    receivedNote.tags,
                    receivedNote.editedAt
                )
            )
            // The status must be set before respond sends the text body.
            context.call.response.status(HttpStatusCode.Created)
            context.call.respond("Saved")
        } catch (e: Exception) {
            context.call.response.status(HttpStatusCode.InternalServerError)
            context.call.respond("Save Fail")
        }
    }
}
