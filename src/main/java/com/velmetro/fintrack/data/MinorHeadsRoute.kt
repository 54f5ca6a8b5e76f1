/*
 * Responds with the DAO's minor heads as MinorHeadDto items of id, name and majorHeadId, or with
 * status 500 and "DB Error" on any exception.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

internal class MinorHeadsRoute(private val serverManager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        val call = context.call
        try {
            val minorHeads = serverManager.dao.getAllMinorHeads().first()
            val dtos = minorHeads.map { MinorHeadDto(it.id, it.name, it.majorHeadId) }
            call.respond(dtos)
        } catch (e: Exception) {
            call.response.status(HttpStatusCode.InternalServerError)
            // Failures in reading, mapping or responding all end here with a plain-text body, not
            // a list.
            call.respond("DB Error")
        }
    }
}
