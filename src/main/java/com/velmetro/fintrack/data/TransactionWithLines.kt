/*
 * Holds one transaction header together with its lines and tags.
 */
package com.velmetro.fintrack.data

data class TransactionWithLines(
    val header: TransactionHeader,
    val lines: List<TransactionLine>,
    val tags: List<Tag>
)
