package com.velmetro.fintrack.ui

// Default lazy-list key: items carry no explicit key.
object InvestmentNoKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list fall back to position-based item identity.
     */
    override fun invoke(item: Any?): Nothing? = null
}
