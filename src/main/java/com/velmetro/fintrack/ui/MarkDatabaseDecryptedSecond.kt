package com.velmetro.fintrack.ui

/** Marks the database as decrypted in memory and persists that state. */
internal class MarkDatabaseDecryptedSecond(private val viewModel: ExpenseViewModel) {
    operator fun invoke() {
        viewModel.databaseDecrypted = true
        // apply() persists asynchronously; the key is inverted, so decrypted means false.
        viewModel.prefs.edit().putBoolean("db_encrypted_at_rest", false).apply()
    }
}
