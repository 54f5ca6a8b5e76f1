package com.velmetro.fintrack.ui

// Default content type: every item gets none.
object AssetsLiabilitiesItemsNull13 : (Any?) -> Any? {
    /**
     * Ignores item entirely, so even non-null items get null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
