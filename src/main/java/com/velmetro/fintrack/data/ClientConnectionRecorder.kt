package com.velmetro.fintrack.data

import io.ktor.server.application.PipelineCall
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.flow.update

// Records or refreshes the calling host in the active clients map, keyed by remote host.
internal fun ServerManager.recordClientConnection(context: PipelineContext<Unit, PipelineCall>) {
        val host = context.context.request.local.remoteHost
        // A new map is built and assigned, so holders of the old value never see it change; a
        // repeat host overwrites its entry. update retries if another call assigned meanwhile.
        val userAgent = context.context.request.headers["User-Agent"] ?: "Browser"
        _activeClients.update { clients ->
            val current = clients.toMutableMap()
            current[host] = ClientConnection(host, System.currentTimeMillis(), userAgent)
            current
        }
    }
