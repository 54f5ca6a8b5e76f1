/*
 * Shows the stored editing-disabled message as a snackbar; invoke suspends until it is dismissed
 * and ignores the returned result.
 */
package com.velmetro.fintrack.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class ShowEditingDisabledSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val editingDisabledMsg: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(editingDisabledMsg)
    }
}
