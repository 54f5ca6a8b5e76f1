/*
 * Turns a per-transaction content-type function into a lookup by list index. The list access
 * throws on bad indexes.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

private fun GoalDetailItemType(
    items: List<TransactionWithDetails>,
    contentType: (TransactionWithDetails) -> Any?
): (Int) -> Any? =
    { index ->
        contentType(items[index])
    }
