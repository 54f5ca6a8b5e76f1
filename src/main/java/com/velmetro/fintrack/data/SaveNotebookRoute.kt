/*
 * Reads a NotebookDto, copies its id, name and createdAt into a Notebook and upserts it through
 * serverManager.dao. It replies 201 "Saved" on success and 500 "Save Fail" on any exception, in
 * the same way as the note route.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.plugins.CannotTransformContentToTypeException
import io.ktor.server.request.receiveNullable
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlin.reflect.typeOf

internal class SaveNotebookRoute(
    private val serverManager: ServerManager
) {

    suspend operator fun invoke(context: RoutingContext) {
        try {
            val receivedNotebook = context.call.receiveNullable<NotebookDto>()
                ?: throw CannotTransformContentToTypeException(type = typeOf<NotebookDto>())
            serverManager.dao.upsertNotebook(
                Notebook(receivedNotebook.id, receivedNotebook.name, receivedNotebook.createdAt)
            )
            // Setting the status first lets respond send the body with 201; the catch block keeps
            // the same order for 500.
            context.call.response.status(HttpStatusCode.Created)
            context.call.respond("Saved")
        } catch (e: Exception) {
            context.call.response.status(HttpStatusCode.InternalServerError)
            context.call.respond("Save Fail")
        }
    }
}
