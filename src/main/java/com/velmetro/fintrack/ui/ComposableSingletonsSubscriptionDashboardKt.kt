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
internal object `ComposableSingletons$SubscriptionDashboardKt` {
    val `lambda$-901234143`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_select_option_loan))
    }
    /**
     * A RowScope receiver matches Material3 button content slots, which lay children out in a Row.
     * The plain () -> Unit lambdas fit title, text, label and icon slots.
     */
    val `lambda$-1833111934`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_see_schedule))
    }
    val `lambda$-2112375943`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_catchup_entries))
    }
    /**
     * Two resources are joined with a space, so the word order comes from this code rather than
     * from the translations.
     */
    val `lambda$-1464148486`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_delete) + " " + stringResource(R.string.label_loan))
    }
    /**
     * This has the same text as the other cancel lambdas but is a separate instance, so editing
     * one leaves the others unchanged.
     */
    val `lambda$582458011`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    val `lambda$-1366034049`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_delete_notebook))
    }
    val `lambda$-1193619968`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_delete_loan_desc))
    }
    val `lambda$-1216140437`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_delete))
    }
    val `lambda$290072186`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    val `lambda$-1658419874`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_catchup_loan_entries))
    }
    val `lambda$-1232000795`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_record))
    }
    val `lambda$1097757391`: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back))
    }
    /**
     * A null contentDescription hides this icon from accessibility services, so the control around
     * it must supply its own label.
     */
    val `lambda$805371566`: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
    val `lambda$1663915099`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.FileDownload,
            contentDescription = "Export"
        )
    }
    val `lambda$1174618297`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_loan))
    }
    val `lambda$1347032378`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.msg_add_loan_ask))
    }
    val `lambda$1324511909`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.title_new_loan))
    }
    val `lambda$134974377`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.title_add_existing_loan))
    }
    val `lambda$1698303913`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_name))
    }
    val `lambda$-849571296`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_freq_months))
    }
    val `lambda$-201343839`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_notes))
    }
    val `lambda$1032126084`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_save))
    }
    val `lambda$-1756628589`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_cancel))
    }
    val `lambda$-2069845914`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.title_recurring_payments))
    }
    val `lambda$-1170908922`: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back))
    }
    val `lambda$215311106`: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.btn_add_subscription))
    }
    val `lambda$335195065`: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.title_add_loan))
    }
}
