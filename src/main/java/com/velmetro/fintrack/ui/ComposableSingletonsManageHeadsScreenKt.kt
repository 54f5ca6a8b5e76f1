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
object `ComposableSingletons$ManageHeadsScreenKt` {
    /**
     * Each lambda is held once in this object, so every use gets the same instance and Compose can
     * skip recomposing slots that receive it. The RowScope receiver matches the content slot of
     * Material3 buttons.
     */
    internal val `lambda$_783350281`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_cancel))
    }

    internal val `lambda$1855510780`: @Composable () -> Unit =
        { Text(stringResource(R.string.title_confirm_delete)) }

    internal val `lambda$1867389291`: @Composable () -> Unit =
        { Text(stringResource(R.string.title_manage_headers)) }

    /**
     * The second argument is the content description read by accessibility services; passing null
     * would mark the icon as decorative.
     */
    internal val `lambda$_1837555189`: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            stringResource(R.string.btn_back)
        )
    }

    internal val `lambda$_435859454`: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            stringResource(R.string.btn_add)
        )
    }

    /**
     * White text is readable only on a dark or strongly coloured container.
     */
    internal val `lambda$2005404392`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.btn_delete),
            color = Color.White
        )
    }

    internal val `lambda$1575201008`: @Composable () -> Unit =
        { Text(stringResource(R.string.label_major)) }

    internal val `lambda$_908999321`: @Composable () -> Unit =
        { Text(stringResource(R.string.label_minor)) }

    internal val `lambda$1457019883`: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            stringResource(R.string.btn_edit)
        )
    }

    internal val `lambda$1327231380`: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            stringResource(R.string.btn_delete)
        )
    }
}
