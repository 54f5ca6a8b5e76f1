/*
 * Coroutine body that ignores its scope and only asks the view model to refresh.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.CoroutineScope

internal class ImportConfigsRefresh(private val viewModel: ExpenseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.triggerRefresh()
    }
}
