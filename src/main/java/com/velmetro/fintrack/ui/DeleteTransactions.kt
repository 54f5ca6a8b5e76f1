/*
 * Deletes each listed transaction after first deleting its clearances by transfer id, then
 * triggers refresh and sync once for the whole batch.
 */
package com.velmetro.fintrack.ui

internal suspend fun ExpenseViewModel.deleteTransactionsBody(ids: List<Int>) {
    for (id in ids) {
        dao.deleteClearancesByTransfer(id)
        dao.deleteTransaction(id)
    }
    triggerRefresh()
    triggerSyncOnNewRecord()
}
