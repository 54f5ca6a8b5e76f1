/*
 * Draws one row of the multi-select list: the item's label beside a checkbox that shows whether
 * its id is in selectedIds, and a click anywhere on the row toggles that id.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MultiSelectItemContent(
    private val items: List<Pair<Int, String>>,
    private val selectedIds: MutableList<Int>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Keyed on the list and the item, so the same click handler survives recompositions and is
        // rebuilt only when either of them changes.
        val onClick = remember(selectedIds, item) { MultiSelectToggle(selectedIds, item) }
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onCheckedChange null the checkbox takes no clicks itself, which leaves the
            // row's clickable as the only place the selection changes.
            Checkbox(
                checked = selectedIds.contains(item.first),
                onCheckedChange = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = item.second)
        }
    }
}
