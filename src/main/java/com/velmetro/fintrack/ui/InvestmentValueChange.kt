/*
 * Stores the text typed for one account's row under its id, replacing earlier text, so readers of
 * the map recompose.
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.velmetro.fintrack.data.AccountBalance

internal class InvestmentValueChange(
    private val currentValues: SnapshotStateMap<Int, String>,
    private val acc: AccountBalance,
) : (String) -> Unit {
    override fun invoke(text: String) {
        currentValues[acc.id] = text
    }
}
