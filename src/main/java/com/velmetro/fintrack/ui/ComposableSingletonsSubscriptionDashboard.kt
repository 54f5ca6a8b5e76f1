/*
 * Holds shared composable lambdas for the recurring payments and loan screens: button labels,
 * titles and messages, form field labels and toolbar icons. Screens read each one and pass it into
 * a Material3 slot. None of them depends on another or on any state, so the order of use does not
 * matter. Several entries repeat the same content under numbered names, such as the three cancel
 * labels and the three back icons.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.velmetro.fintrack.R

/**
 * Every lambda here captures no state, only string resources and icons, so one shared instance per
 * slot is reused across recompositions instead of a new lambda being built each time.
 */
internal object ComposableSingletonsSubscriptionDashboardKt {
    /**
     * Message content from msg_select_option_loan. It has no RowScope receiver, so it cannot be
     * passed as button content.
     */
    val lambdaMsgSelectOptionLoan: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_select_option_loan))
    }
    /**
     * A RowScope receiver matches Material3 button content slots, which lay children out in a Row.
     * The plain () -> Unit lambdas fit title, text, label and icon slots.
     */
    val lambdaBtnSeeSchedule: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_see_schedule))
    }
    val lambdaBtnCatchupEntries: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_catchup_entries))
    }
    /**
     * Two resources are joined with a space, so the word order comes from this code rather than
     * from the translations.
     */
    val lambdaBtnDeleteLabelLoan: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_delete) + " " + stringResource(R.string.label_loan))
    }
    /**
     * This has the same text as the other cancel lambdas but is a separate instance, so editing
     * one leaves the others unchanged.
     */
    val lambdaBtnCancel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    /**
     * The title comes from title_delete_notebook and the text below it from msg_delete_loan_desc.
     * Both are plain slots that fit title and text parameters.
     */
    val lambdaTitleDeleteNotebook: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_delete_notebook))
    }
    val lambdaMsgDeleteLoanDesc: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_delete_loan_desc))
    }
    val lambdaBtnDelete: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_delete))
    }
    /**
     * Second cancel label, with the same text as lambdaBtnCancel and lambdaBtnCancel3.
     */
    val lambdaBtnCancel2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    val lambdaTitleCatchupLoanEntries: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_catchup_loan_entries))
    }
    val lambdaBtnRecord: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_record))
    }
    /**
     * Announced with the btn_back string, unlike lambdaIconArrowBack2, which is hidden from
     * accessibility services.
     */
    val lambdaIconArrowBack: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back))
    }
    /**
     * A null contentDescription hides this icon from accessibility services, so the control around
     * it must supply its own label.
     */
    val lambdaIconArrowBack2: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
    /**
     * The content description is a fixed literal rather than a string resource, so it stays the
     * same text in every locale.
     */
    val lambdaIconFileDownload: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.FileDownload,
            contentDescription = "Export"
        )
    }
    /**
     * Same label_loan string that lambdaBtnDeleteLabelLoan appends to the delete label.
     */
    val lambdaLabelLoan: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_loan))
    }
    val lambdaMsgAddLoanAsk: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_add_loan_ask))
    }
    /**
     * Despite their title names, this lambda and the next take a RowScope receiver, so they fit
     * only button content slots.
     */
    val lambdaTitleNewLoan: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.title_new_loan))
    }
    val lambdaTitleAddExistingLoan: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.title_add_existing_loan))
    }
    val lambdaLabelName: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_name))
    }
    val lambdaLabelFreqMonths: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_freq_months))
    }
    val lambdaLabelNotes: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_notes))
    }
    val lambdaBtnSave: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_save))
    }
    val lambdaBtnCancel3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    val lambdaTitleRecurringPayments: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_recurring_payments))
    }
    /**
     * Same content as lambdaIconArrowBack, kept as its own instance.
     */
    val lambdaIconArrowBack3: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back))
    }
    val lambdaIconAdd: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.btn_add_subscription))
    }
    /**
     * Differs from lambdaIconAdd only in its content description, so the two add icons are
     * announced differently.
     */
    val lambdaIconAdd2: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.title_add_loan))
    }
}
