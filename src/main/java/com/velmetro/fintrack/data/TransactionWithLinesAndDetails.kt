/*
 * Holds a transaction header with its detailed lines, tags and two nullable parties, party and
 * toParty.
 */
package com.velmetro.fintrack.data

data class TransactionWithLinesAndDetails(
    val header: TransactionHeader,
    val party: Party?,
    val toParty: Party?,
    val lines: List<TransactionLineDetailed>,
    val tags: List<Tag>
)
