/*
 * Supplies ready-made composable lambdas for the settings screen's slot parameters: titles, icons,
 * dialog texts and button contents. Each lambda is built once when the object initializes, but its
 * stringResource and theme lookups run only when the lambda is composed, so labels follow the
 * current locale and theme. Those typed with a RowScope receiver fit row-scoped slots such as
 * button content, and the rest fit plain composable slots. No state is shared, so members can be
 * used in any order.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R

/** Static composable slots (titles, icons, button contents) shared by the settings screen. */
object SettingsScreenComposables {
    /**
     * Keeping the lambda in a val gives callers the same instance on every recomposition.
     * stringResource is composable and so cannot run in the object initializer, which is why the
     * lookup sits inside the lambda.
     */
    val menuSettingsTitle: @Composable () -> Unit = { Text(stringResource(R.string.menu_settings)) }
    val backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back)) }
    val colorPickerTitle: @Composable () -> Unit = { Text(stringResource(R.string.settings_color_picker_title)) }
    /**
     * The RowScope receiver lets this be passed to row-scoped content parameters, and the Text is
     * laid out inside the caller's row.
     */
    val applyButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_apply)) }
    val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }
    val moveUpIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowUpward, contentDescription = stringResource(R.string.settings_move_up)) }
    val moveDownIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowDownward, contentDescription = stringResource(R.string.settings_move_down)) }
    val webWarningTitle: @Composable () -> Unit = { Text(stringResource(R.string.settings_web_warning_title)) }
    val webWarningDesc: @Composable () -> Unit = { Text(stringResource(R.string.settings_web_warning_desc)) }
    val enableButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_enable)) }
    val cancelButtonText2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }
    val serverErrorText: @Composable () -> Unit = { Text(stringResource(R.string.settings_server_error)) }
    val okButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_ok)) }
    val copyIcon: @Composable () -> Unit = { Icon(Icons.Default.ContentCopy, contentDescription = stringResource(R.string.label_copy)) }
    
    val copyIcon2: @Composable () -> Unit = { Icon(Icons.Default.ContentCopy, contentDescription = stringResource(R.string.label_copy)) }

    /**
     * The null content description marks the icon as decorative, since the Text after it already
     * carries the label. The 8 dp spacer separates the icon from the text.
     */
    val scanQrButtonContent: @Composable RowScope.() -> Unit = { Icon(Icons.Default.QrCodeScanner, null); Spacer(Modifier.width(8.dp)); Text(stringResource(R.string.settings_scan_qr)) }
    
    /**
     * The error color is read from MaterialTheme during composition, so the tint follows the
     * active color scheme.
     */
    val disconnectIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = stringResource(R.string.settings_disconnect), tint = MaterialTheme.colorScheme.error) }
    /**
     * The literal is not a string resource, so it shows the same in every locale.
     */
    val oneText: @Composable () -> Unit = { Text("1") }
    val notificationMsgText: @Composable () -> Unit = { Text(stringResource(R.string.settings_notification_msg)) }
    
    val changeBaseCurrencyButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_change_base_currency)) }
    val selectBaseCurrencyText: @Composable () -> Unit = { Text(stringResource(R.string.settings_select_base_currency)) }
    val searchCurrencyText: @Composable () -> Unit = { Text(stringResource(R.string.settings_search_currency)) }
    
    /**
     * Emits nothing, for slots that need a composable value but should show no content.
     */
    val emptyLambda: @Composable () -> Unit = {}
    
    val cancelButtonText3: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_cancel)) }
    /**
     * Uses the same icon, 8 dp gap and label layout as the scan button, and this icon is also
     * decorative.
     */
    val manageRulesButtonContent: @Composable RowScope.() -> Unit = { 
        Icon(Icons.Default.Rule, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.settings_manage_rules))
    }
    
    val smsCurrenciesText: @Composable () -> Unit = { Text(stringResource(R.string.settings_sms_currencies)) }
    val smsKeywordsText: @Composable () -> Unit = { Text(stringResource(R.string.settings_sms_keywords)) }
}
