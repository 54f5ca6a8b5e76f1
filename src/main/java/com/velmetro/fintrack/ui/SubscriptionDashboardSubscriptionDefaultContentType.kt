package com.velmetro.fintrack.ui

// Default content type: every subscription row shares the same (null) type.
object SubscriptionDashboardSubscriptionDefaultContentType : (Any) -> Any? {
    /**
     * Returning null for every item lets rows reuse each other's compositions.
     */
    override fun invoke(item: Any): Any? = null
}
