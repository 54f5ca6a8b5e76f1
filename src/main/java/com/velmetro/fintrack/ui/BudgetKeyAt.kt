package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Budget

// Maps a list index to the key of the budget at that index.
private class BudgetKeyAt(
    private val key: (Budget) -> Any,
    private val items: List<Budget>,
) : (Int) -> Any { override fun invoke(index: Int): Any = key(items[index]) }
