/*
 * Renders one account row in a lazy investment list. It reads the row's entered value and
 * adjustment category from shared snapshot maps keyed by account id. It then hands InvestmentRow
 * callbacks that write back into those same maps, so edits recompose the row.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Category

class InvestmentItemContent(
    private val items: List<AccountBalance>,
    private val currentValues: SnapshotStateMap<Int, String>,
    private val rowAdjustmentCategories: SnapshotStateMap<Int, Category>,
    private val viewModel: ExpenseViewModel,
    private val incomeCategories: State<List<Category>>,
    private val expenseCategories: State<List<Category>>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val acc = items[index]
        // An account with no stored text shows an empty field.
        val valStr = currentValues[acc.id] ?: ""
        // Keyed on the account, the callback is reused across recompositions until the row's
        // account changes.
        val onValChange = remember(acc) { InvestmentValueChange(currentValues, acc) }
        // Null until a category has been picked for this account.
        val catVal = rowAdjustmentCategories[acc.id]
        val onCatChange =
            remember(acc) { InvestmentCategoryChange(rowAdjustmentCategories, acc) }
        InvestmentRow(
            acc, valStr, onValChange,
            incomeCategories.value,
            expenseCategories.value,
            catVal, onCatChange, viewModel
        )
    }
}
