package com.velmetro.fintrack.data

import kotlin.comparisons.compareValues

/**
 * A [Comparator] that sorts [TransactionWithDetails] objects by date in a **descending** order.
 * This means that newer transactions will appear at the top of the sorted list.
 */
class DateDescendingComparator : Comparator<TransactionWithDetails> {
    /**
     * Arguments are passed as second, then first, so later dates sort ahead of earlier ones. Equal
     * dates return zero.
     */
    override fun compare(
        first: TransactionWithDetails,
        second: TransactionWithDetails
    ): Int = compareValues(second.transaction.date, first.transaction.date)
}
