/*
 * Renders one loan row of a lazy list by index: it looks up the loan, builds tap and context-menu
 * actions from it and the caller's state holders, then draws the loan card with an 8 dp gap below.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Loan
import com.velmetro.fintrack.data.TransactionWithDetails

class SubscriptionDashboardLoanItem(
    private val items: List<Loan>,
    private val viewModel: ExpenseViewModel,
    private val selectedLoanRepaymentsState: MutableState<List<TransactionWithDetails>?>,
    private val detailTitleState: MutableState<String>,
    private val showLoanContextMenuState: MutableState<Long?>
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * The receiver of the extension function type arrives here as the scope parameter.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val loan = items[index]
        // Keyed on the loan, so recomposition reuses the same action object until the row's loan
        // changes by equality.
        val onSelect = remember(loan) {
            LoanTapAction(loan, selectedLoanRepaymentsState, detailTitleState)
        }
        val onContextClick = remember(loan) {
            LoanMenuTapAction(loan, showLoanContextMenuState)
        }
        LoanCard(loan, viewModel, onSelect, onContextClick)
        Spacer(Modifier.height(8.dp))
    }
}
