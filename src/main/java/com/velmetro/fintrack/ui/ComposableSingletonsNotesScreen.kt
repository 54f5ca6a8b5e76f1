/*
 * Holds one object of prebuilt composable lambdas, each emitting a fixed icon, a text label, or
 * nothing, for the notes screen. None of them reads parameters or outside state, so each value is
 * built once when the object initializes and the same instance is returned on every access. Text
 * comes from stringResource or from literals, and all string resources are resolved when a lambda
 * is invoked during composition, not when the object is created. Values typed RowScope.() -> Unit
 * fit slots that take row content, such as Material 3 button content. The others fit plain () ->
 * Unit slots such as icons, titles, labels and placeholders.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.AutoFixNormal
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.CropSquare
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.DriveFileMove
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Highlight
import androidx.compose.material.icons.filled.HorizontalRule
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Rectangle
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

/** Composable lambdas of the notes screen that capture nothing, created once and shared. */
@Suppress("FunctionName", "ktlint:standard:function-naming")
internal object ComposableSingletonsNotesScreenKt {
    /**
     * Every stringResource call in this object runs inside the lambda, so the text follows the
     * current locale and configuration each time the lambda is composed, even though the lambda
     * itself is created only once.
     */
    internal val lambdaLabelSearchPlaceholder: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_search_placeholder))
        }

    /**
     * Unlike the decorative icons below, this one passes a content description, so accessibility
     * services announce it by the btn_back text.
     */
    internal val lambdaIconArrowBack: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.ArrowBack, stringResource(R.string.btn_back))
        }

    internal val lambdaTitleStatement: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_statement))
        }

    internal val lambdaIconTableChart: @Composable () -> Unit =
        @Composable {
            // A null content description marks the icon as decorative, so screen readers skip it.
            // Every Icon in this object that passes null has no spoken label of its own.
            Icon(Icons.Default.TableChart, null)
        }

    internal val lambdaTitleDrawing: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_drawing))
        }

    internal val lambdaIconBrush: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Brush, null)
        }

    internal val lambdaTitleChecklist: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_checklist))
        }

    internal val lambdaIconList: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.List, null)
        }

    internal val lambdaTitleNewNote: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_new_note))
        }

    internal val lambdaIconNotes: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Notes, null)
        }

    /**
     * The third positional argument of Icon is the modifier, so this icon is drawn at 20.dp square
     * instead of the default icon size.
     */
    internal val lambdaIconAddCircle: @Composable () -> Unit =
        @Composable {
            Icon(
                Icons.Default.AddCircle,
                stringResource(R.string.title_new_notebook),
                Modifier.size(20.dp),
            )
        }

    /**
     * Joins two resources with one literal space between them, so the order is always label_all
     * then menu_notes in every locale. The padding of 12.dp adds to each side, so the text gets
     * 24.dp more width and height than it needs.
     */
    internal val lambdaLabelAllMenuNotes: @Composable () -> Unit =
        @Composable {
            Text(
                stringResource(R.string.label_all) + " " + stringResource(R.string.menu_notes),
                modifier = Modifier.padding(12.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }

    internal val lambdaBtnRename: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_rename))
        }

    internal val lambdaIconEdit: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Edit, null)
        }

    internal val lambdaBtnDelete: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_delete))
        }

    internal val lambdaIconDelete: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Delete, null)
        }

    /**
     * A literal string, not a resource, so this label reads the same whatever the device locale.
     */
    internal val lambdaTextColor: @Composable () -> Unit =
        @Composable {
            Text("Color")
        }

    internal val lambdaIconPalette: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Palette, null)
        }

    internal val lambdaBtnMove: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_move))
        }

    internal val lambdaIconDriveFileMove: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.DriveFileMove, null)
        }

    internal val lambdaBtnDuplicate: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_duplicate))
        }

    internal val lambdaIconContentCopy: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.ContentCopy, null)
        }

    /**
     * Renders the same as lambdaBtnDelete and lambdaBtnDelete4, but each is a separate instance,
     * so editing one leaves the others unchanged.
     */
    internal val lambdaBtnDelete2: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_delete))
        }

    internal val lambdaIconDelete2: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Delete, null)
        }

    /**
     * The RowScope receiver lets this be passed straight as button-style row content. The body
     * uses nothing from the scope, so Text is simply placed as the row's only child.
     */
    internal val lambdaBtnCreate: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_create))
        }

    internal val lambdaBtnCancel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_cancel))
        }

    /**
     * Used with the create/cancel pair above in a new-notebook flow, judging by the resources. The
     * lambdaLabelName values supply the input label text.
     */
    internal val lambdaTitleNewNotebook: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_new_notebook))
        }

    internal val lambdaLabelName: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_name))
        }

    internal val lambdaBtnSave: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_save))
        }

    internal val lambdaBtnCancel2: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_cancel))
        }

    internal val lambdaTitleRenameNotebook: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_rename_notebook))
        }

    internal val lambdaLabelName2: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_name))
        }

    /**
     * Color.Red is a fixed color, not a theme role, so this delete label stays the same red in
     * light and dark themes.
     */
    internal val lambdaBtnDelete3: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_delete), color = Color.Red)
        }

    internal val lambdaBtnCancel3: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_cancel))
        }

    internal val lambdaTitleDeleteNotebook: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_delete_notebook))
        }

    /**
     * Emits no content. Passing it fills a required composable slot without drawing anything in
     * it.
     */
    internal val lambdaEmpty: @Composable () -> Unit =
        @Composable {
        }

    /**
     * Literal English text like "Apply", "Pick Color" and "Reset to Default" below, so these
     * buttons do not follow the string resources used elsewhere in this object.
     */
    internal val lambdaTextCancel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Cancel")
        }

    internal val lambdaLabelNoneGeneral: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_none_general))
        }

    internal val lambdaTextApply: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Apply")
        }

    internal val lambdaTextCancel2: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Cancel")
        }

    internal val lambdaTextPickColor: @Composable () -> Unit =
        @Composable {
            Text("Pick Color")
        }

    /**
     * Typed as row content like the other button labels, so it can sit in the same kind of slot as
     * lambdaTextApply and lambdaTextCancel2.
     */
    internal val lambdaTextResetToDefault: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Reset to Default")
        }

    internal val lambdaIconArrowBack2: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.ArrowBack, stringResource(R.string.btn_back))
        }

    /**
     * The overflow icon gets a label_more description because, unlike the text-paired icons above,
     * it carries no visible text of its own.
     */
    internal val lambdaIconMoreVert: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.MoreVert, stringResource(R.string.label_more))
        }

    internal val lambdaTextColor2: @Composable () -> Unit =
        @Composable {
            Text("Color")
        }

    internal val lambdaIconPalette2: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Palette, null)
        }

    internal val lambdaBtnDelete4: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_delete))
        }

    internal val lambdaIconDelete3: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Delete, null)
        }

    internal val lambdaIconEdit2: @Composable () -> Unit =
        @Composable {
            // Described by btn_edit_note, so the edit icon is announced even where no visible
            // label accompanies it.
            Icon(Icons.Default.Edit, stringResource(R.string.btn_edit_note))
        }

    internal val lambdaIconRemove: @Composable () -> Unit =
        @Composable {
            // This and lambdaIconAdd below are both fixed at 16.dp, so a remove/add pair built
            // from them lines up at the same size.
            Icon(Icons.Default.Remove, null, Modifier.size(16.dp))
        }

    internal val lambdaIconAdd: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Add, null, Modifier.size(16.dp))
        }

    internal val lambdaBtnDelete5: @Composable RowScope.() -> Unit =
        @Composable {
            // Same red delete text as lambdaBtnDelete3, used with lambdaBtnCancel4 and the
            // delete-note title and message that follow.
            Text(stringResource(R.string.btn_delete), color = Color.Red)
        }

    internal val lambdaBtnCancel4: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_cancel))
        }

    internal val lambdaTitleDeleteNote: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.title_delete_note))
        }

    internal val lambdaMsgDeleteNoteConfirm: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.msg_delete_note_confirm))
        }

    internal val lambdaIconArrowBack3: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.ArrowBack, stringResource(R.string.btn_back))
        }

    internal val lambdaLabelHeader: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_header))
        }

    /**
     * These remove/add icons take no size modifier, so they use the Icon default size, unlike the
     * 16.dp pair above.
     */
    internal val lambdaIconRemove2: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Remove, null)
        }

    internal val lambdaIconAdd2: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Add, null)
        }

    internal val lambdaIconDelete4: @Composable () -> Unit =
        @Composable {
            // tint is named because it is the fourth parameter. Color.Red overrides the content
            // color the icon would otherwise inherit.
            Icon(Icons.Default.Delete, null, tint = Color.Red)
        }

    internal val lambdaLabelAddItem: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_add_item))
        }

    internal val lambdaIconAddCircle2: @Composable () -> Unit =
        @Composable {
            // MaterialTheme.colorScheme.primary is read during composition, so the tint follows
            // whichever theme is active where the lambda is placed.
            Icon(Icons.Default.AddCircle, null, tint = MaterialTheme.colorScheme.primary)
        }

    internal val lambdaLabelContent: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.label_content))
        }

    internal val lambdaBtnCancel5: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_cancel))
        }

    internal val lambdaBtnSave2: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(R.string.btn_save))
        }

    /**
     * Each drawing-tool icon from here to lambdaIconCircle carries its own content description,
     * because the tools are told apart only by icon.
     */
    internal val lambdaIconEdit3: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Edit, stringResource(R.string.label_pen))
        }

    internal val lambdaIconHighlight: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Highlight, stringResource(R.string.label_highlighter))
        }

    internal val lambdaIconAutoFixNormal: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.AutoFixNormal, stringResource(R.string.label_eraser))
        }

    internal val lambdaIconHorizontalRule: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.HorizontalRule, stringResource(R.string.label_line))
        }

    internal val lambdaIconArrowForward: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.ArrowForward, stringResource(R.string.label_arrow))
        }

    internal val lambdaIconRectangle: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Rectangle, stringResource(R.string.label_rectangle))
        }

    internal val lambdaIconCropSquare: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.CropSquare, stringResource(R.string.label_square))
        }

    internal val lambdaIconCircle: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Circle, stringResource(R.string.label_circle))
        }

    /**
     * Undo and clear-all are described by their btn_ resources, the same keys the text buttons
     * use, so the spoken label matches the button wording.
     */
    internal val lambdaIconUndo: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.Undo, stringResource(R.string.btn_undo))
        }

    internal val lambdaIconDeleteSweep: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Default.DeleteSweep, stringResource(R.string.btn_clear_all_notes))
        }

    internal val lambdaTextEllipsis: @Composable () -> Unit =
        @Composable {
            // A literal "..." in bodySmall, the same style as the all-notes label, so the two
            // match in size.
            Text("...", style = MaterialTheme.typography.bodySmall)
        }

    internal val lambdaIconDelete5: @Composable () -> Unit =
        @Composable {
            // Positional arguments are imageVector, contentDescription, modifier and tint, so this
            // icon is decorative, 16.dp square and tinted red.
            Icon(Icons.Default.Delete, null, Modifier.size(16.dp), Color.Red)
        }

    /**
     * Row content laid out left to right by the enclosing row. For example, the width is 16.dp for
     * the icon plus 4.dp of gap plus the width of the text.
     */
    internal val lambdaBtnAdd: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Default.Add, null, Modifier.size(16.dp))
            // The 4.dp spacer is the only gap between icon and text. Without it the label would
            // touch the icon.
            Spacer(Modifier.width(4.dp))
            // labelSmall keeps the text compact next to the 16.dp icon. The btn_add resource is
            // resolved at composition like the others.
            Text(stringResource(R.string.btn_add), style = MaterialTheme.typography.labelSmall)
        }
}
