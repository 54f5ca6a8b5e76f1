/*
 * Logs each index request with the manager, then answers with the manager's stored web client HTML
 * as text/html.
 */
package com.velmetro.fintrack.data

import io.ktor.http.ContentType
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

class IndexPageHandler(private val manager: ServerManager) {
    suspend operator fun invoke(context: RoutingContext) {
        manager.addLog("Web", "Client loaded index.html")
        context.call.respondText(manager.webClientHtml, ContentType.Text.Html)
    }
}
