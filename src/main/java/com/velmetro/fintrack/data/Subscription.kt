/*
 * Holds a subscription's settings; id defaults to 0, and entries start enabled and not transfers.
 */
package com.velmetro.fintrack.data

data class Subscription(
    val id: Int = 0,
    val name: String,
    val frequency: Int,
    val note: String? = null,
    val isTransfer: Boolean = false,
    val isEnabled: Boolean = true
)
