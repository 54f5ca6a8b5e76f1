package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Budget

// Maps a list index to the content type of the budget at that index.
private class BudgetContentTypeAt(
    private val contentType: (Budget) -> Any?,
    private val items: List<Budget>,
) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
