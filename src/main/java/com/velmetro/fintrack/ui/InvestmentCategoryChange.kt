/*
 * A callback object that records the category picked for one account's row, stored in a snapshot
 * map under the account id.
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Category

internal class InvestmentCategoryChange(
    private val rowAdjustmentCategories: SnapshotStateMap<Int, Category>,
    private val acc: AccountBalance,
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        // Overwrites any earlier choice for this account.
        rowAdjustmentCategories[acc.id] = category
    }
}
