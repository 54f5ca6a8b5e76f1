/*
 * Wraps DrawerState.close as a suspend function value that takes a scope.
 */
package com.velmetro.fintrack.ui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the drawer finishes closing; runs in the caller's coroutine.
 */
internal class CloseDrawerAction(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only when closing finishes or the coroutine is cancelled.
        drawerState.close()
    }
}
