/*
 * Responds with the first list the DAO's subscription-status flow emits, unmapped; any exception,
 * including first() on an empty flow, yields status 500 and "DB Error".
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

suspend fun ServerManager.respondWithSubscriptionStatuses(context: RoutingContext) {
    try {
        val statuses = dao.getAllSubscriptionStatuses().first()
        context.call.respond(statuses)
    } catch (e: Exception) {
        context.call.response.status(HttpStatusCode.InternalServerError)
        context.call.respond("DB Error")
    }
}
