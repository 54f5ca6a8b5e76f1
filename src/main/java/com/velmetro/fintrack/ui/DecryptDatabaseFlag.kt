/*
 * Marks the database as decrypted, both in memory and in stored preferences.
 */
package com.velmetro.fintrack.ui

internal suspend fun ExpenseViewModel.markDatabaseDecryptedBody() {
    databaseDecrypted = true
    prefs.edit().putBoolean("db_encrypted_at_rest", false).apply()
}
