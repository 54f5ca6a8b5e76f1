/*
 * Holds reusable composable lambdas for the budget screens. When invoked inside a composition,
 * each property emits one Text or Icon, or in one case a Spacer followed by a Text, and most of
 * the strings come from stringResource. Because they are vals in a Kotlin object, each lambda
 * instance is created once, on first access of the object, and every later read returns that same
 * reference. The receiver type on each property (none, RowScope or LazyItemScope) decides which
 * Compose slot parameter it can be passed to. So two properties with identical bodies but
 * different receivers are not interchangeable.
 */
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

internal object ComposableSingletonsBudgetScreenKt {
    // Shared stateless composable lambdas used by the budget screens.
    internal val lambdaMenuBudgets: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.menu_budgets))
        }

    /**
     * lambdaIconArrowBack2, 3 and 4 have this same body but are separate instances, so editing
     * this one changes only the callers that reference it.
     */
    internal val lambdaIconArrowBack: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    /**
     * The RowScope receiver matches slots such as the content parameter of a Material3 Button. The
     * body ignores the scope and only emits the label.
     */
    internal val lambdaBtnSetRemoveBudget: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_set_remove_budget))
        }

    /**
     * Has the same text as lambdaBtnBudgetVsActual2, but only this one fits RowScope slots.
     */
    internal val lambdaBtnBudgetVsActual: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_budget_vs_actual))
        }

    /**
     * Shows the same text as lambdaBtnSetRemoveBudget but has no receiver, so it fits plain () ->
     * Unit slots rather than RowScope ones.
     */
    internal val lambdaBtnSetRemoveBudget2: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.btn_set_remove_budget))
        }

    internal val lambdaIconArrowBack2: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    /**
     * The content description is resolved through stringResource at composition time, so
     * accessibility services receive text for the current locale.
     */
    internal val lambdaIconAdd: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = stringResource(R.string.btn_add_budget),
            )
        }

    internal val lambdaIconEdit: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = stringResource(R.string.btn_edit),
            )
        }

    internal val lambdaIconDelete: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = stringResource(R.string.btn_delete),
            )
        }

    internal val lambdaIconArrowBack3: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    /**
     * The label text is looked up on every composition of the slot, not cached when the object is
     * initialized.
     */
    internal val lambdaLabelBudgetNameOptional: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_budget_name_optional))
        }

    internal val lambdaLabelCategoriesCc: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_categories_cc))
        }

    internal val lambdaIconArrowDropDown: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    internal val lambdaLabelAmount: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_amount))
        }

    internal val lambdaLabelDuration: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_duration))
        }

    internal val lambdaIconArrowDropDown2: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    internal val lambdaLabelCustom: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_custom))
        }

    /**
     * This is a fixed literal rather than a string resource, so unlike the neighbouring labels it
     * is not localized.
     */
    internal val lambdaTextNo: @Composable () -> Unit =
        {
            Text(text = "No.")
        }

    internal val lambdaIconArrowDropDown3: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "",
            )
        }

    /**
     * This lambda and lambdaBtnCancel both take RowScope, so they fit paired button content slots.
     * Only the text resource differs between them.
     */
    internal val lambdaBtnApply: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_apply))
        }

    internal val lambdaBtnCancel: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_cancel))
        }

    internal val lambdaLabelNotes: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_notes))
        }

    internal val lambdaBtnSaveBudget: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_save_budget))
        }

    internal val lambdaLabelSelectCategoriesCards: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.label_select_categories_cards))
        }

    /**
     * The LazyItemScope receiver lets this be passed as item content in a lazy list. The 8 dp
     * padding applies to all four sides of the heading.
     */
    internal val lambdaMenuCategories: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.menu_categories),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }

    /**
     * Uses the same padded titleSmall heading style as lambdaMenuCategories, but first emits a 16
     * dp Spacer that the categories heading lacks.
     */
    internal val lambdaLabelCreditCardsMicro: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.label_credit_cards_micro),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }

    internal val lambdaBtnDone: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.btn_done))
        }

    /**
     * lambdaIconEvent2 has an identical body, so both must be edited if the date icon or its
     * description should change everywhere.
     */
    internal val lambdaIconEvent: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Event,
                contentDescription = stringResource(R.string.label_change_date),
            )
        }

    internal val lambdaIconFileDownload: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.FileDownload,
                contentDescription = stringResource(R.string.label_export),
            )
        }

    /**
     * This is the receiver-less counterpart of lambdaBtnBudgetVsActual, using the same string
     * resource.
     */
    internal val lambdaBtnBudgetVsActual2: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.btn_budget_vs_actual))
        }

    internal val lambdaIconArrowBack4: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.btn_back),
            )
        }

    internal val lambdaIconEvent2: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Event,
                contentDescription = stringResource(R.string.label_change_date),
            )
        }

    /**
     * Duplicates lambdaIconFileDownload, with the same icon and export description, as a separate
     * instance.
     */
    internal val lambdaIconFileDownload2: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.FileDownload,
                contentDescription = stringResource(R.string.label_export),
            )
        }
}
