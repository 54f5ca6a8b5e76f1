/*
 * Responds with the DAO's categories as CategoryDto items of id, name and type, or with status 500
 * and "DB Error" on any exception.
 */
package com.velmetro.fintrack.data

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first

internal class CategoriesRoute(private val serverManager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        val call = context.call
        try {
            // first() reads one snapshot; a flow that ends without emitting throws into the catch.
            val categories = serverManager.dao.getAllCategories().first()
            val dtos = categories.map { CategoryDto(it.id, it.name, it.type) }
            call.respond(dtos)
        } catch (e: Exception) {
            call.response.status(HttpStatusCode.InternalServerError)
            call.respond("DB Error")
        }
    }
}
