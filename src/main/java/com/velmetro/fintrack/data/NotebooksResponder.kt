/*
 * Responds with every notebook, read as the first emission of the dao flow and mapped to id, name
 * and creation time; exceptions propagate.
 */
package com.velmetro.fintrack.data

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

internal suspend fun ServerManager.respondWithNotebooks(context: RoutingContext) {
        val notebooks = dao.getAllNotebooks().first()
        context.call.respond(notebooks.map { n -> NotebookDto(n.id, n.name, n.createdAt) })
    }
