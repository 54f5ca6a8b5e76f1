/*
 * Invokes the manager's change callback if one is set, otherwise does nothing.
 */
package com.velmetro.fintrack.data

suspend fun notifyDatabaseChange(manager: ServerManager) {
    manager.onDatabaseChange?.invoke()
}
