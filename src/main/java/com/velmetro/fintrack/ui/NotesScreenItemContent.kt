/*
 * Builds one row of a lazy notebook list, looked up by index in the shared items list. The row is
 * highlighted when its id matches the view model's selected notebook id. The row menu receives the
 * caller's rename and delete holders, so the caller's state reaches the menu unchanged.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Notebook

/**
 * Renders one notebook row inside a [androidx.compose.foundation.lazy.LazyItemScope].
 *
 * A click selects the notebook, a long click opens the row's own context menu. The rename /
 * delete state is owned by the enclosing composable and passed through as a [MutableState].
 */
class NotesScreenItemContent(
    val items: List<Notebook>,
    val viewModel: ExpenseViewModel,
    val notebookToRenameDelegate: MutableState<Notebook?>,
    val notebookToDeleteDelegate: MutableState<Notebook?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or this lookup throws
        // IndexOutOfBoundsException.
        val notebook = items[index]
        // The menu's open flag is remembered per row. Its setter is passed down so the menu can
        // close itself.
        val (showMenu, setShowMenu) = remember { mutableStateOf(false) }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // If selectedNotebookId is 3, only the row whose notebook.id is 3 gets
            // primaryContainer; every other row stays transparent.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(
                        onClick = { viewModel.selectNotebook(notebook) },
                        onLongClick = { setShowMenu(true) }
                    )
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                color = if (viewModel.selectedNotebookId == notebook.id)
                    MaterialTheme.colorScheme.primaryContainer
                else
                    Color.Transparent,
            ) {
                NotesScreenNotebookContent(
                    notebook = notebook
                )
            }

            // The menu shows while showMenu is true, and a dismiss request sets the flag back to
            // false.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { setShowMenu(false) }
            ) {
                NotesScreenNotebookMenu(
                    notebook = notebook,
                    setShowMenu = setShowMenu,
                    notebookToRenameDelegate = notebookToRenameDelegate,
                    notebookToDeleteDelegate = notebookToDeleteDelegate
                )
            }
        }
    }

}
