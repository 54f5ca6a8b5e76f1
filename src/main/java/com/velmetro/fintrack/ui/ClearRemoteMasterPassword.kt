package com.velmetro.fintrack.ui

import kotlin.collections.fill

/** Securely wipes the cached remote master password. */
internal class ClearRemoteMasterPassword(private val viewModel: ExpenseViewModel) {
    operator fun invoke() {
        // Securely wipe the remote master password from memory.
        viewModel.remoteMasterPassword.fill('\u0000')
        // Zero before swapping, since the old array is unreachable through this field afterwards.
        viewModel.remoteMasterPassword = CharArray(0)
    }
}
