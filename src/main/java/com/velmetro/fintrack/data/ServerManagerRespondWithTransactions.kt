/*
 * Responds with the first snapshot of transactions with details, each converted by toDto;
 * exceptions are not caught here.
 */
package com.velmetro.fintrack.data

import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithTransactions(context: RoutingContext) {
    val txs = dao.getAllTransactionsWithDetails().first()
    context.call.respond(txs.map { it.toDto() })
}
