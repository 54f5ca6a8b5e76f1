/*
 * Renders one notebook as a clickable list item followed by a divider. The notebook is taken from
 * items by index, and clicks pass it to NotebookAction with the view model and the shared action
 * states.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.velmetro.fintrack.data.Note
import com.velmetro.fintrack.data.Notebook

/**
 * Composable emitter for a [LazyListScope.items] slot: lays out one clickable notebook
 * list item plus its divider for [items]`[i]`.
 */
internal class NotebookItemContent(
    private val items: List<Notebook>,
    private val viewModel: ExpenseViewModel,
    private val actionType: MutableState<ActionType?>,
    private val noteForAction: MutableState<Note?>
) {
    /**
     * The scope is unused, and i must be within the bounds of items.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, i: Int) {
        val nb = items[i]
        ListItem(
            headlineContent = { NotebookHeadline(nb) },
            modifier = Modifier.clickable { NotebookAction(viewModel, nb, actionType, noteForAction) }
        )
        // Drawn after every item, including the last.
        Divider()
    }
}
