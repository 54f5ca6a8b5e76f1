package com.velmetro.fintrack.ui

/** Clears the cached database and DAO references. */
internal class ClearDatabaseHandles(private val viewModel: ExpenseViewModel) {
    operator fun invoke() {
        // Only the references are dropped; nothing here closes the database.
        viewModel._database = null
        viewModel._dao = null
    }
}
