/*
 * Responds with the DAO's major heads as MajorHeadDto items of id and name, or with status 500 and
 * "DB Error" on any exception.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

internal class MajorHeadsRoute(private val serverManager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        val call = context.call
        try {
            val majorHeads = serverManager.dao.getAllMajorHeads().first()
            val dtos = majorHeads.map { MajorHeadDto(it.id, it.name) }
            call.respond(dtos)
        } catch (e: Exception) {
            // Set first so the error text is sent as 500 instead of the default status.
            call.response.status(HttpStatusCode.InternalServerError)
            call.respond("DB Error")
        }
    }
}
