/*
 * Marks the database decrypted and wipes the previous password array. It then keeps a reference to
 * the caller's array, not a copy, before refreshing the database.
 */
package com.velmetro.fintrack.ui

internal suspend fun ExpenseViewModel.applyDecryptedKeyBody(passwordChars: CharArray) {
    databaseDecrypted = true
    prefs.edit().putBoolean("db_encrypted_at_rest", false).apply()
    remoteMasterPassword.fill('\u0000')
    remoteMasterPassword = passwordChars
    refreshDatabase()
}
