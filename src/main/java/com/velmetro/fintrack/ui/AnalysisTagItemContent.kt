/*
 * Builds the content lambda for one row of a lazy tag list. Each row shows a checkbox and the tag
 * name, and flips the tag id in a caller-owned filter set. A null state value is treated as empty.
 * Each change writes a new set into the state.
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
import com.velmetro.fintrack.data.Tag

/**
 * The returned lambda reads items[index] directly, so index must lie within items.
 */
private fun analysisTagItemContent(
  items: List<Tag>,
  tagFilterIds: MutableState<Set<String>?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val tag = items[index]
  // Clicking the row toggles the tag in the filter
  val onClick = remember(tag) {
    {
      // Toggles by membership: with {x}, clicking y gives {x, y}, and clicking y again gives {x}.
      val current = tagFilterIds.value.orEmpty()
      tagFilterIds.value =
        if (current.contains(tag.id)) current - tag.id else current + tag.id
    }
  }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick),
    verticalAlignment = Alignment.CenterVertically
  ) {
    val checked = tagFilterIds.value.orEmpty()
      .contains(tag.id)
    Checkbox(
      checked = checked,
      onCheckedChange = remember(tag) {
        { isChecked: Boolean ->
          val current = tagFilterIds.value.orEmpty()
          // The checkbox sets rather than toggles, so isChecked decides whether to add or remove.
          tagFilterIds.value =
            if (isChecked) current + tag.id else current - tag.id
        }
      }
    )
    Text(
      text = tag.name,
      style = MaterialTheme.typography.bodySmall
    )
  }
}
