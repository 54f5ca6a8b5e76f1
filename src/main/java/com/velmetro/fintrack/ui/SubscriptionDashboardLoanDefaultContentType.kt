package com.velmetro.fintrack.ui

// Default content type: every loan row shares the same (null) type.
object SubscriptionDashboardLoanDefaultContentType : (Any) -> Any? {
    /**
     * Returning null for every item lets rows reuse each other's compositions.
     */
    override fun invoke(item: Any): Any? = null
}
