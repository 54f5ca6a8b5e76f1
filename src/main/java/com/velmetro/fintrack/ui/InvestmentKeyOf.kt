/*
 * Turns a per-item key function into the index-based lookup a lazy list calls. The index must lie
 * within items.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.AccountBalance

class InvestmentKeyOf(
    private val key: (AccountBalance) -> Any,
    private val items: List<AccountBalance>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
