/*
 * Keeps the screen's fixed titles, icons and labels as lambdas held in an object, so each is
 * created once and every caller gets the same instance. Each lambda looks up its text with
 * stringResource only when it is composed, so the text follows the current resources and locale.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.velmetro.fintrack.R

/**
 * Recurring `@Composable` lambda fragments factored out of [ManageTagsScreen]: titles, icons,
 * field labels and the save button text. [SaveTagButtonText] is a `RowScope` lambda so it can
 * be passed as the content of a `Button`.
 */
internal object ManageTagsScreenComposables {

    val TitleManageTags: @Composable () -> Unit = {
        Text(stringResource(R.string.title_manage_tags))
    }

    /**
     * Used as an icon-only button, so the back string in contentDescription is what accessibility
     * services read out for it.
     */
    val BackIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.btn_back)
        )
    }

    val AddIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            contentDescription = stringResource(R.string.btn_add)
        )
    }

    val EditIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            contentDescription = stringResource(R.string.btn_edit)
        )
    }

    val DeleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = stringResource(R.string.btn_delete)
        )
    }

    /**
     * Draws the same icon and description as BackIcon, but the two are separate instances, so
     * editing one leaves the other unchanged.
     */
    val BackIconSecond: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.btn_back)
        )
    }

    val LabelTagName: @Composable () -> Unit = {
        Text(stringResource(R.string.label_tag_name))
    }

    val LabelTrackType: @Composable () -> Unit = {
        Text(stringResource(R.string.label_track_type))
    }

    val ArrowDropDownIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowDropDown, contentDescription = "")
    }

    val LabelTargetNumberOptional: @Composable () -> Unit = {
        Text(stringResource(R.string.label_target_number_optional))
    }

    /**
     * Because of its RowScope receiver, this cannot go into a slot typed as a plain () -> Unit; it
     * fits only RowScope content slots such as a Button's.
     */
    val SaveTagButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.btn_save_tag))
    }
}
