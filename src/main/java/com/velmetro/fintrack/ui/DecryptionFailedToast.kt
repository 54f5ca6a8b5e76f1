/*
 * Shows a long toast with the given error text after a "Decryption Failed:" prefix, using the
 * application context.
 */
package com.velmetro.fintrack.ui

import android.app.Application
import android.widget.Toast

internal suspend fun ExpenseViewModel.showDecryptionFailedBody(error: String) {
    Toast.makeText(getApplication<Application>(), "Decryption Failed: $error", Toast.LENGTH_LONG).show()
}
