/*
 * Orders extracted transactions newest first by swapping the arguments when comparing dates.
 */
package com.velmetro.fintrack.ui

import kotlin.comparisons.compareValues

private class TransactionDateDescending : Comparator<ExtractedTransaction> {
    override fun compare(o1: ExtractedTransaction, o2: ExtractedTransaction): Int {
        return compareValues(o2.date, o1.date)
    }
}
