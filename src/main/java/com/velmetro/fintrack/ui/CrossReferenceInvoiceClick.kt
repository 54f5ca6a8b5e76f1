package com.velmetro.fintrack.ui

/**
 * Click callback that navigates to the cross-referenced invoice by passing its invoiceId.
 */
internal class CrossReferenceInvoiceClick(
    private val onNavigateToTransaction: Function1<Int, Unit>,
    private val inv: InvoiceCrossReference
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToTransaction.invoke(inv.invoiceId)
    }
}
