/*
 * Suspends the calling coroutine until the given drawer has finished closing.
 */
package com.velmetro.fintrack.ui

import androidx.compose.material3.DrawerState

private suspend fun closeHomeDrawer(drawerState: DrawerState) {
  drawerState.close()
}
