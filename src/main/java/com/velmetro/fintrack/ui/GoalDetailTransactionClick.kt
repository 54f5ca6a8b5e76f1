/*
 * Acts as a click callback: invoking it stores the transaction as the view model's selected
 * detail, then navigates to "add_transaction".
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

class GoalDetailTransactionClick(
    private val viewModel: ExpenseViewModel,
    private val txn: TransactionWithDetails,
    private val onNavigate: (String) -> Unit
): () -> Unit {
    override fun invoke() {
        viewModel.setSelectedTransactionDetail(txn); onNavigate("add_transaction")
    }
}
