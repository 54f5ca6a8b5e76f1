/*
 * Zero-argument callback that records one fixed transaction detail as the view model's selected
 * detail when invoked.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

private class SelectTransactionDetail(
    private val viewModel: ExpenseViewModel,
    private val detail: TransactionWithDetails
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedTransactionDetail(detail)
    }
}
