/*
 * Maps a list index to the key of the subscription found there.
 */
package com.velmetro.fintrack.ui

class SubscriptionDashboardSubscriptionKey(
    private val key: (SubscriptionInfo) -> Any,
    private val items: List<SubscriptionInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
