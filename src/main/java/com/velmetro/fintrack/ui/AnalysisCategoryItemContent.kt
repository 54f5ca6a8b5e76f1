/*
 * Builds the content lambda for one row of a lazy category list. Each row shows a checkbox and the
 * category name, and adds or removes the category id in a filter set held in a MutableState that
 * the caller owns. A null state value counts as an empty set. Every write assigns a new set rather
 * than changing the old one.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velmetro.fintrack.data.Category

/**
 * The returned lambda reads items[index] directly, so index must lie within items.
 */
private fun analysisCategoryItemContent(
  items: List<Category>,
  categoryFilterIds: MutableState<Set<String>?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val category = items[index]
  // Clicking the row toggles the category in the filter
  val onClick = remember(category) {
    {
      // The row click toggles by membership: with {a}, clicking b gives {a, b}, and clicking b
      // again gives {a}.
      val current = categoryFilterIds.value.orEmpty()
      categoryFilterIds.value =
        if (current.contains(category.id)) current - category.id else current + category.id
    }
  }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick),
    verticalAlignment = Alignment.CenterVertically
  ) {
    val checked = categoryFilterIds.value.orEmpty()
      .contains(category.id)
    Checkbox(
      checked = checked,
      onCheckedChange = remember(category) {
        { isChecked: Boolean ->
          val current = categoryFilterIds.value.orEmpty()
          // The checkbox sets the value rather than toggling it, so the reported isChecked decides
          // whether the id is added or removed.
          categoryFilterIds.value =
            if (isChecked) current + category.id else current - category.id
        }
      }
    )
    Text(
      text = category.name,
      style = MaterialTheme.typography.bodySmall
    )
  }
}
