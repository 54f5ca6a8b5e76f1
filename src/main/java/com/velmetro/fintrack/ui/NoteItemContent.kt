/*
 * Renders one note as a card in a lazy list slot: a tap opens the note and a long press opens a
 * dropdown menu for it. The note is read from items by index. Each slot keeps its own remembered
 * menu flag. The shared states for the viewed note, colour picker, action target and action type
 * pass through to NoteMenuContent unchanged.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Note

/**
 * Composable emitter for a [LazyListScope.items] slot: lays out the clickable note
 * card and its long-press dropdown menu for [items]`[i]`.
 */
internal class NoteItemContent(
    private val items: List<Note>,
    private val viewingNote: MutableState<Note?>,
    private val viewModel: ExpenseViewModel,
    private val showColorPicker: MutableState<Boolean>,
    private val noteForAction: MutableState<Note?>,
    private val actionType: MutableState<ActionType?>
) {
    /**
     * Used as the item lambda; the scope is ignored, and i must be a valid index into items or the
     * lookup throws.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, i: Int) {
        val note = items[i]
        // Remembered per slot, so each note has its own menu flag; it starts false, so no menu
        // shows until a long press.
        val showMenu = remember { mutableStateOf(false) }

        // Wrapping the card and menu in one Box anchors the dropdown to this note's card, starting
        // at its top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            // The container colour is the note's own colour when it is non-null, otherwise the
            // theme's surfaceVariant.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp, horizontal = 0.dp)
                    .combinedClickable(
                        onClick = { viewingNote.value = note },
                        onLongClick = { showMenu.value = true }
                    ),
                colors = CardDefaults.cardColors(
                    containerColor = note.color?.let { Color(it) } ?: MaterialTheme.colorScheme.surfaceVariant
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) { NoteCardBody(note) }

            // Dismissing by tapping outside or pressing back clears the flag; the menu content
            // gets the same flag.
            DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                NoteMenuContent(viewModel, note, showMenu, showColorPicker, noteForAction, actionType)
            }
        }
    }
}
