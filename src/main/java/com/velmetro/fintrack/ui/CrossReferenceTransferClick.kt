package com.velmetro.fintrack.ui

/**
 * Click callback that passes the clearing transfer's transferTxnId to onNavigateToTransaction when
 * invoked.
 */
internal class CrossReferenceTransferClick(
    private val onNavigateToTransaction: Function1<Int, Unit>,
    private val transfer: ClearingTransferDetails
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToTransaction.invoke(transfer.transferTxnId)
    }
}
