/*
 * Binds a view model and one transaction into a no-argument click handler that passes that same
 * transaction to setSelectedTransactionDetail each time it runs.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

/**
 * Zero-argument callback that always selects the same transaction detail.
 */
internal class SelectTransactionDetail2(
    private val viewModel: ExpenseViewModel,
    private val transactionDetail: TransactionWithDetails
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setSelectedTransactionDetail(transactionDetail)
    }
}
