/*
 * Toggles a category's id in the shared selection list: a present id is removed and an absent one
 * is appended, so [3,5] toggled with 5 gives [3].
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.velmetro.fintrack.data.Category

internal class CategorySelectionToggle(
    private val selectedCategoryIds: SnapshotStateList<Int>,
    private val cat: Category
) : Function0<Unit> {
    override fun invoke() {
        if (selectedCategoryIds.contains(cat.id)) {
            selectedCategoryIds.remove(cat.id)
        } else {
            selectedCategoryIds.add(
                cat.id
            )
        }
    }
}
