/*
 * Maps a list index to the content type of the loan at that index.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Loan

class SubscriptionDashboardLoanContentType(
    private val contentType: (Loan) -> Any?,
    private val items: List<Loan>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
