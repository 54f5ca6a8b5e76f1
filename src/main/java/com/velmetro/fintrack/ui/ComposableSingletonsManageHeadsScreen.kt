/*
 * Holds ready-made composable lambdas for the manage-heads screen: button labels, dialog and
 * screen titles, field labels for major and minor heads, and toolbar icons, each with its text
 * taken from a string resource. Screens pass these values into Material3 slots instead of writing
 * the lambdas inline. The values share no state and can be read in any order.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.velmetro.fintrack.R

// Shared composable content used by the manage-heads screen.
object ComposableSingletonsManageHeadsScreenKt {
    /**
     * Each lambda is held once in this object, so every use gets the same instance and Compose can
     * skip recomposing slots that receive it. The RowScope receiver matches the content slot of
     * Material3 buttons.
     */
    internal val lambdaBtnCancel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_cancel))
    }

    /**
     * Title slot of the delete confirmation dialog. stringResource is resolved during composition,
     * so the text follows the current locale.
     */
    internal val lambdaTitleConfirmDelete: @Composable () -> Unit =
        { Text(stringResource(R.string.title_confirm_delete)) }

    internal val lambdaTitleManageHeaders: @Composable () -> Unit =
        { Text(stringResource(R.string.title_manage_headers)) }

    /**
     * The second argument is the content description read by accessibility services; passing null
     * would mark the icon as decorative.
     */
    internal val lambdaIconArrowBack: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            stringResource(R.string.btn_back)
        )
    }

    /**
     * Describes the add action to accessibility services, just as the arrow-back icon does for
     * back.
     */
    internal val lambdaIconAdd: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            stringResource(R.string.btn_add)
        )
    }

    /**
     * White text is readable only on a dark or strongly coloured container.
     */
    internal val lambdaBtnDelete: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.btn_delete),
            color = Color.White
        )
    }

    /**
     * Label for the major head choice; lambdaLabelMinor below is its pair.
     */
    internal val lambdaLabelMajor: @Composable () -> Unit =
        { Text(stringResource(R.string.label_major)) }

    internal val lambdaLabelMinor: @Composable () -> Unit =
        { Text(stringResource(R.string.label_minor)) }

    /**
     * The edit and delete icons reuse the button strings, so screen readers announce them with the
     * same words as the text buttons.
     */
    internal val lambdaIconEdit: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            stringResource(R.string.btn_edit)
        )
    }

    internal val lambdaIconDelete: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            stringResource(R.string.btn_delete)
        )
    }
}
