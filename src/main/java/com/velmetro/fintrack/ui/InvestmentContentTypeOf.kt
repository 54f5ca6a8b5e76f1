/*
 * Turns a per-item content-type function into the index-based lookup a lazy list calls, reading
 * the item by position.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.AccountBalance

class InvestmentContentTypeOf(
    private val contentType: (AccountBalance) -> Any?,
    private val items: List<AccountBalance>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
