/*
 * Builds the five entries of a note's dropdown menu inside a ColumnScope. Every click first closes
 * the menu by setting showNoteMenu to false. Pin toggling and deletion call the view model
 * directly. Change color, move and copy only store the note in caller-owned state holders, so the
 * caller decides what opens next. A move and a copy are told apart only by reading actionType
 * together with noteForAction.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DriveFileMove
import androidx.compose.material.icons.filled.ColorLens
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.velmetro.fintrack.data.Note

@Composable
fun ColumnScope.NoteMenuItems(
    viewModel: ExpenseViewModel,
    note: Note,
    showNoteMenu: MutableState<Boolean>,
    showColorPicker: MutableState<Note?>,
    noteForAction: MutableState<Note?>,
    actionType: MutableState<String?>
) {
    // The pin entry is drawn in the note's own color. A surface luminance under 0.5 is treated as
    // a dark theme, and then the color goes through getVisibleColor; otherwise colorHex is used as
    // is. The check runs separately in the text and icon lambdas.
    DropdownMenuItem(
        text = { 
            val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
            val displayColor = if (isDark) note.colorHex.getVisibleColor() else Color(note.colorHex)
            
            Text(
                if (note.isPinned) "Unpin" else "Pin", 
                color = displayColor
            ) 
        },
        leadingIcon = { 
            val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
            val displayColor = if (isDark) note.colorHex.getVisibleColor() else Color(note.colorHex)
            
            Icon(
                if (note.isPinned) Icons.Default.PinDrop else Icons.Default.Star, 
                null, 
                tint = displayColor
            ) 
        },
        onClick = { viewModel.toggleNotePin(note); showNoteMenu.value = false }
    )
    // Changing the color only hands the note to showColorPicker; a non-null value there is the
    // signal the caller gets.
    DropdownMenuItem(
        text = { Text("Change Color") },
        leadingIcon = { Icon(Icons.Default.ColorLens, null) },
        onClick = { showNoteMenu.value = false; showColorPicker.value = note }
    )
    // Move and copy both set noteForAction and differ only in the literal actionType string,
    // "move" or "copy". Changing either literal means changing every place that reads actionType.
    DropdownMenuItem(
        text = { Text("Move to Book") },
        leadingIcon = { Icon(Icons.AutoMirrored.Filled.DriveFileMove, null) },
        onClick = { showNoteMenu.value = false; noteForAction.value = note; actionType.value = "move" }
    )
    DropdownMenuItem(
        text = { Text("Copy to Book") },
        leadingIcon = { Icon(Icons.Default.ContentCopy, null) },
        onClick = { showNoteMenu.value = false; noteForAction.value = note; actionType.value = "copy" }
    )
    // The note is deleted as soon as this entry is clicked; no confirmation step is shown here.
    DropdownMenuItem(
        text = { Text("Delete") },
        leadingIcon = { Icon(Icons.Default.Delete, null) },
        onClick = { showNoteMenu.value = false; viewModel.deleteNote(note) }
    )
}
