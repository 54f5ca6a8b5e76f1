/*
 * Maps each WorkInfo update of a rate-refresh job onto view-model status fields: running work
 * shows its progress text, success and failure clear the refreshing flag and record a result
 * message, and only success also triggers a data refresh.
 */
package com.velmetro.fintrack.ui

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Monitors WorkManager job status updates during exchange rate refresh and updates the UI state reactively.
 */
internal class RateRefreshCollector(
    private val viewModel: ExpenseViewModel
) : FlowCollector<WorkInfo?> {
    override suspend fun emit(workInfo: WorkInfo?) {
        // Null updates are ignored, leaving every status field unchanged.
        workInfo?.let { info ->
            when (info.state) {
                WorkInfo.State.RUNNING -> {
                    viewModel.rateRefreshStatus = info.progress.getString("status") ?: "Refreshing..."
                }
                WorkInfo.State.SUCCEEDED -> {
                    viewModel.refreshingRates = false
                    viewModel.rateRefreshStatus = "Success"
                    viewModel.lastRateRefreshResult.value = "Successful Update!"
                    viewModel.triggerRefresh()
                }
                WorkInfo.State.FAILED -> {
                    viewModel.refreshingRates = false
                    // Falls back to a generic message when the worker put no error text in its
                    // output data.
                    val errorMsg = info.outputData.getString("error") ?: "Update Failed"
                    viewModel.rateRefreshStatus = "Failed"
                    viewModel.lastRateRefreshResult.value = errorMsg
                }
                else -> {
                    // Other finished states, such as CANCELLED, only clear the flag, so the status
                    // text keeps its last value.
                    if (info.state.isFinished) {
                        viewModel.refreshingRates = false
                    }
                }
            }
        }
    }
}
