package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

/**
 * The backticked names contain characters that break the property naming rule, so lint is told to
 * skip that rule for this object.
 */
@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$BudgetScreenKt` {
    // Shared stateless composable lambdas used by the budget screens.
    internal val `lambda$-1956525726`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.menu_budgets))
        }

    /**
     * The same back icon appears again at the values below. Each is a separate value, so a change
     * to one does not reach the others.
     */
    internal val `lambda$2144817666`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    /**
     * This has the same text as the plain lambda further down. The RowScope receiver means this
     * one can only be passed to slots whose content runs inside a Row, such as button content.
     */
    internal val `lambda$-1309726375`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_set_remove_budget))
        }

    /**
     * Text is looked up with stringResource while composing, so it follows the current locale and
     * configuration.
     */
    internal val `lambda$530811472`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_budget_vs_actual))
        }

    /**
     * This has no receiver, so it fits any plain composable slot. Unlike the RowScope variant
     * above, it cannot be used where a RowScope receiver is required.
     */
    internal val `lambda$-1198291169`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.btn_set_remove_budget))
        }

    internal val `lambda$-49874305`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    internal val `lambda$1393846056`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = stringResource(R.string.btn_add_budget),
            )
        }

    internal val `lambda$1157225127`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = stringResource(R.string.btn_edit),
            )
        }

    internal val `lambda$-1286520418`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = stringResource(R.string.btn_delete),
            )
        }

    internal val `lambda$-1732930072`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    internal val `lambda$-2033470585`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_budget_name_optional))
        }

    internal val `lambda$-844298384`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_categories_cc))
        }

    internal val `lambda$1776716723`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    internal val `lambda$-1881308785`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_amount))
        }

    internal val `lambda$345015617`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_duration))
        }

    internal val `lambda$1537667332`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    internal val `lambda$-447080974`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_custom))
        }

    internal val `lambda$-551356175`: @Composable () -> Unit =
        {
            Text(text = "No.")
        }

    internal val `lambda$601472404`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    /**
     * This Apply label and the Cancel label after it are RowScope content, so they are for
     * button-like slots.
     */
    internal val `lambda$1637519326`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_apply))
        }

    internal val `lambda$1573885165`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_cancel))
        }

    internal val `lambda$1376648110`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_notes))
        }

    internal val `lambda$-1822311183`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_save_budget))
        }

    internal val `lambda$88738199`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_select_categories_cards))
        }

    /**
     * LazyItemScope content goes inside a lazy list item. This header scrolls with the list rather
     * than staying fixed.
     */
    internal val `lambda$-826726341`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.menu_categories),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }

    /**
     * The spacer and the header are in one item, so the 16dp gap always comes directly before the
     * credit card header and scrolls with it.
     */
    internal val `lambda$1082188736`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.label_credit_cards_micro),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }

    internal val `lambda$-1758168277`: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_done))
        }

    /**
     * This icon is repeated at the second Event value below. Keep both descriptions in step if
     * either changes.
     */
    internal val `lambda$-1408045313`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Event,
                contentDescription = stringResource(R.string.label_change_date),
            )
        }

    /**
     * The export icon is repeated below. Each copy reads its own description, so both must be
     * edited together.
     */
    internal val `lambda$526684598`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.FileDownload,
                contentDescription = stringResource(R.string.label_export),
            )
        }

    /**
     * This has the same text as the RowScope variant near the top, without the receiver, for slots
     * that take plain composable content.
     */
    internal val `lambda$1154256104`: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.btn_budget_vs_actual))
        }

    internal val `lambda$1409435016`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    internal val `lambda$-1646812939`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Event,
                contentDescription = stringResource(R.string.label_change_date),
            )
        }

    internal val `lambda$1491303838`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.FileDownload,
                contentDescription = stringResource(R.string.label_export),
            )
        }
}
