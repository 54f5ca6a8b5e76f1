/*
 * Closes the shared database via AppDatabase.closeDatabase, without changing any view-model state.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.AppDatabase

internal suspend fun ExpenseViewModel.closeDatabaseBody() {
    AppDatabase.closeDatabase()
}
