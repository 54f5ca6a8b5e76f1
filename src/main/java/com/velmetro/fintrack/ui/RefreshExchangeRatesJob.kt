package com.velmetro.fintrack.ui

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope

/**
 * Monitors the exchange rate work request and reports its status to the view model.
 */
internal class RefreshExchangeRatesJob(
    private val workManager: WorkManager,
    private val request: OneTimeWorkRequest,
    private val viewModel: ExpenseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the scope is cancelled, because the WorkInfo flow keeps running
        // after the work finishes.
        workManager.getWorkInfoByIdFlow(request.id).collect(RateRefreshCollector(viewModel))
    }
}
