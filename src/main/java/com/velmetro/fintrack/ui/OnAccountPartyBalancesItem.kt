/*
 * Renders one row of a category checklist by list position. The row shows a checkbox and "name
 * (type)". Tapping anywhere on the row adds the category id to the caller's shared observable
 * selection list, or removes it if already there.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Category

class OnAccountPartyBalancesItem(
    private val items: List<Category>,
    private val selectedCategoryIds: SnapshotStateList<Int>
) {
    @Composable
    fun ItemContent(index: Int) {
        val cat = items[index]
        // Read during composition, so any change to the selection list recomposes this row and
        // keeps the checkbox in step.
        val isSelected = selectedCategoryIds.contains(cat.id)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Toggle the category's membership in the selection
                    if (selectedCategoryIds.contains(cat.id)) {
                        selectedCategoryIds.remove(cat.id)
                    } else {
                        selectedCategoryIds.add(cat.id)
                    }
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null callback makes the checkbox display-only; toggling is handled by the row's
            // clickable.
            Checkbox(checked = isSelected, onCheckedChange = null)
            Text(text = "${cat.name} (${cat.type})", modifier = Modifier.padding(start = 8.dp))
        }
    }
}
