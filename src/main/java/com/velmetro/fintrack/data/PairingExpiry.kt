/*
 * Waits 30 seconds (30000 ms) in the calling coroutine, then drops the given session from the
 * manager's pending pairings.
 */
package com.velmetro.fintrack.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PairingExpiry(private val manager: ServerManager, private val id: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(30000L)
        manager.pendingPairings.remove(id)
    }
}
