/*
 * Maps a list index to the key that the given function assigns to that loan.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Loan

class SubscriptionDashboardLoanKey(
    private val key: (Loan) -> Any,
    private val items: List<Loan>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
