/*
 * Turns a per-transaction key function into a lookup by list index. Out-of-range indexes throw.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.TransactionWithDetails

private fun GoalDetailItemKey(items: List<TransactionWithDetails>, key: (TransactionWithDetails) -> Any): (Int) -> Any =
    { index ->
        key(items[index])
    }
