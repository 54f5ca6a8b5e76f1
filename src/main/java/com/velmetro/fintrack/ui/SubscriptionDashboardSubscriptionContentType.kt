/*
 * Maps a list index to the content type of the subscription at that index.
 */
package com.velmetro.fintrack.ui

class SubscriptionDashboardSubscriptionContentType(
    private val contentType: (SubscriptionInfo) -> Any?,
    private val items: List<SubscriptionInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
