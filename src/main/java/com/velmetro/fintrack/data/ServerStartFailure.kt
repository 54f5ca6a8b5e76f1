/*
 * Marks the server stopped, records the failure message, and hides its notification.
 */
package com.velmetro.fintrack.data

fun ServerManager.reportStartFailure(e: Exception) {
    _isRunning.value = false
    _serverError.value = "Start failed: ${e.localizedMessage}"
    hideNotification()
}
