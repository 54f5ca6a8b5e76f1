/*
 * Renders the settings screen as one scrolling column over the view model. Server status, errors
 * and clients come from serverManager flows collected as state. The currency, SMS and secure-mode
 * fields keep local state, seeded once from the view model or from shared preferences. Edits are
 * written back as they happen, through view-model calls or preference writes, with no save step.
 * Three dialogs sit outside the Scaffold: the enable warning, the server error and the
 * base-currency search, each driven by its own flag or by the error value.
 */
package com.velmetro.fintrack.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.journeyapps.barcodescanner.ScanContract
import com.velmetro.fintrack.R
import com.journeyapps.barcodescanner.ScanOptions
import java.util.Currency

/**
 * The web server (switch, address, errors, clients, QR pairing), base currency and exchange rates,
 * the SMS currencies and keywords, secure mode with the master password, and the rules.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(viewModel: ExpenseViewModel, onBack: () -> Unit, onManageRules: () -> Unit) {
    val ui = SettingsScreenComposables
    val context = LocalContext.current
    val manager = viewModel.serverManager
    // The switch follows running, so it shows on only once the server manager reports that it is
    // running.
    val running by manager.isRunning.collectAsState()
    val serverError by manager.serverError.collectAsState()
    val clients by manager.activeClients.collectAsState()
    var showWarning by remember { mutableStateOf(false) }
    var showCurrencies by remember { mutableStateOf(false) }
    // These values are seeded on first composition only; later changes made elsewhere do not
    // refresh them.
    var baseCurrency by remember { mutableStateOf(viewModel.baseCurrency) }
    // The fallback lists apply when the preference keys are unset, and orEmpty keeps the fields
    // non-null.
    var smsCurrencies by remember { mutableStateOf(viewModel.prefs.getString("sms_currencies", "INR,Rs,₹").orEmpty()) }
    var smsKeywords by remember { mutableStateOf(viewModel.prefs.getString("sms_keywords", "debited,credited,spent,paid,received").orEmpty()) }
    var secureMode by remember { mutableStateOf(viewModel.secureModeEnabled) }
    // The master password is not read back from any store; it lives only in this composition's
    // state.
    var masterPassword by remember { mutableStateOf("") }
    // Only a scan that returns contents is passed to approvePairing; a cancelled scan does
    // nothing.
    val scanner = rememberLauncherForActivityResult(ScanContract()) { result -> result.contents?.let { viewModel.approvePairing(it) } }

    Scaffold(
        topBar = { TopAppBar(title = ui.menuSettingsTitle, navigationIcon = { IconButton(onClick = onBack, content = ui.backIcon) }) }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ui.webWarningTitle()
                // Turning the switch on only raises the warning dialog, and the server starts
                // after that dialog's confirm button. Turning it off stops the server at once.
                Switch(checked = running, onCheckedChange = { if (it) showWarning = true else viewModel.setServerEnabled(false) })
            }
            if (running) {
                // The address uses the stored port preference, or a fallback when none is saved;
                // the icon beside it copies it as plain text to the clipboard.
                val address = "http://127.0.0.1:${viewModel.prefs.getInt("server_http_port", 8080)}"
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(address, Modifier.weight(1f))
                    IconButton(onClick = {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("address", address))
                    }, content = ui.copyIcon)
                }
                // The QR scan runs with the beep turned off.
                OutlinedButton(onClick = { scanner.launch(ScanOptions().setBeepEnabled(false)) }, content = ui.scanQrButtonContent)
                // One row appears per connected client, and each row can disconnect that client by
                // its IP.
                clients.values.forEach { client ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("${client.ip} · ${client.userAgent}", Modifier.weight(1f))
                        IconButton(onClick = { manager.disconnectClient(client.ip) }, content = ui.disconnectIcon)
                    }
                }
            }
            HorizontalDivider()
            Text("$baseCurrency · ${viewModel.rateRefreshStatus}")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { showCurrencies = true }, content = ui.changeBaseCurrencyButtonText)
                // The refresh button is disabled while refreshingRates is true.
                Button(onClick = { viewModel.refreshExchangeRates() }, enabled = !viewModel.refreshingRates) { Text(stringResource(R.string.settings_refresh_rates)) }
            }
            // The last refresh message shows only once one exists.
            viewModel.lastRateRefreshResult.value?.let { Text(it) }
            HorizontalDivider()
            // Every keystroke updates the field and writes the whole text to preferences with
            // apply, which saves in the background.
            OutlinedTextField(smsCurrencies, {
                smsCurrencies = it
                viewModel.prefs.edit().putString("sms_currencies", it).apply()
            }, Modifier.fillMaxWidth(), label = ui.smsCurrenciesText)
            OutlinedTextField(smsKeywords, {
                smsKeywords = it
                viewModel.prefs.edit().putString("sms_keywords", it).apply()
            }, Modifier.fillMaxWidth(), label = ui.smsKeywordsText)
            HorizontalDivider()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.settings_secure_mode), Modifier.weight(1f))
                // The switch passes the new flag together with the password currently typed, so
                // turning it on uses whatever was entered before.
                Switch(checked = secureMode, onCheckedChange = { secureMode = it; viewModel.setSecureMode(it, masterPassword) })
            }
            if (secureMode) {
                // The password field shows only while secure mode is on, and each edit calls
                // setSecureMode(true, …) with the new text.
                OutlinedTextField(
                    masterPassword, { masterPassword = it; viewModel.setSecureMode(true, it) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.label_master_password)) }, visualTransformation = PasswordVisualTransformation(), singleLine = true
                )
            }
            HorizontalDivider()
            OutlinedButton(onClick = onManageRules, modifier = Modifier.fillMaxWidth(), content = ui.manageRulesButtonContent)
        }
    }

    // Confirm clears the flag and enables the server; cancel or dismiss only clears the flag.
    if (showWarning) {
        AlertDialog(
            onDismissRequest = { showWarning = false },
            title = ui.webWarningTitle,
            text = ui.webWarningDesc,
            confirmButton = { TextButton(onClick = { showWarning = false; viewModel.setServerEnabled(true) }, content = ui.enableButtonText) },
            dismissButton = { TextButton(onClick = { showWarning = false }, content = ui.cancelButtonText2) }
        )
    }
    // Setting the manager's error back to null is what closes this dialog, whether by OK or by
    // dismissing it.
    serverError?.let { error ->
        AlertDialog(
            onDismissRequest = { manager._serverError.value = null },
            title = ui.serverErrorText,
            text = { Text(error) },
            confirmButton = { TextButton(onClick = { manager._serverError.value = null }, content = ui.okButtonText) }
        )
    }
    if (showCurrencies) {
        // Search and codes are remembered inside the if, so both start afresh each time the dialog
        // opens.
        var search by remember { mutableStateOf("") }
        // The codes come from the currencies the JVM knows, sorted alphabetically.
        val codes = remember { Currency.getAvailableCurrencies().map { it.currencyCode }.sorted() }
        AlertDialog(
            onDismissRequest = { showCurrencies = false },
            title = ui.selectBaseCurrencyText,
            text = {
                Column {
                    OutlinedTextField(search, { search = it }, label = ui.searchCurrencyText, singleLine = true)
                    LazyColumn(Modifier.heightIn(max = 300.dp)) {
                        // The filter trims the search and ignores case. For example, " eur" finds
                        // EUR.
                        val shown = codes.filter { it.contains(search.trim(), ignoreCase = true) }
                        items(shown.size) { index ->
                            Text(shown[index], Modifier.fillMaxWidth().clickable {
                                // Picking a code saves it through the view model, updates the
                                // shown base currency and closes the dialog; the confirm button
                                // only cancels.
                                viewModel.setBaseCurrency(shown[index])
                                baseCurrency = shown[index]
                                showCurrencies = false
                            }.padding(8.dp))
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showCurrencies = false }, content = ui.cancelButtonText3) }
        )
    }
}
