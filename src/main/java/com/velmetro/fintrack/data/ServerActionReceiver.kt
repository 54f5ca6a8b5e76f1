/*
 * Stops the shared server from its notification action: the engine is stopped synchronously first,
 * then ServerService, and any other action is ignored.
 */
package com.velmetro.fintrack.data

import android.content.Context
import android.content.Intent
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The server notification's "Stop Server" action: stops the server and its service. */
@AndroidEntryPoint
class ServerActionReceiver : Hilt_ServerActionReceiver() {
    @Inject lateinit var repository: FinanceRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first, because it injects repository, which is read below.
        super.onReceive(context, intent)
        if (intent.action == "STOP_SERVER") {
            ServerManager.getInstance(context, repository).stopServerSync()
            context.stopService(Intent(context, ServerService::class.java))
        }
    }
}
