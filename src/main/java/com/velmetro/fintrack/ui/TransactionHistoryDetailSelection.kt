/*
 * Loads a transaction with its details by id. Only when it is found does it select it in the view
 * model and hide the cross-reference screen.
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.MutableState

suspend fun selectHistoryTransactionDetail(
    viewModel: ExpenseViewModel,
    transactionId: Int,
    showCrossReferenceScreen: MutableState<Boolean>
) {
    val detail = viewModel.dao.getTransactionWithDetails(transactionId)
    if (detail != null) {
        viewModel.setSelectedTransactionDetail(detail)
        showCrossReferenceScreen.value = false
    }
}
