/*
 * Holds the mutable amount and periods text for one XIRR input row, identified by an integer id.
 */
package com.velmetro.fintrack.ui

data class XirrRowInputState(
    val id: Int,
    var amountText: String = "",
    var periodsText: String = ""
)
