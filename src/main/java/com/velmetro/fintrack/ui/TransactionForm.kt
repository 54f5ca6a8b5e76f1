/*
 * Drives one screen that either shows a saved transaction or collects fields for a new or edited
 * one and hands them to ExpenseViewModel.saveTransaction. Every form field is remembered under a
 * key of the shown transaction, so a different transaction resets them all. Input flows from the
 * text fields, chips and the Picker dropdowns into that state. save() then validates it and either
 * opens the total-mismatch dialog or saves, and the view model's callback opens the success
 * dialog.
 */
package com.velmetro.fintrack.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.TransactionWithDetails
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.flowOf

private val S = ComposableSingletonsAddTransactionScreenKt

/**
 * Records a transaction, or shows one. New: type, date and time, accounts, category, party, amount
 * rows, note, merchant, tags and currency, then Save and the success dialog. Read-only (or the SMS
 * view): the transaction's fields with Duplicate and Edit; Edit saves under the same number.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddTransactionScreen(
    viewModel: ExpenseViewModel,
    onBack: () -> Unit,
    transaction: TransactionWithDetails? = null,
    isSmsView: Boolean = false,
    onSuccess: () -> Unit = {},
    isReadOnly: Boolean = false
) {
    // With no transaction passed, the read-only and SMS views fall back to the view model's
    // selected detail, while a plain new form gets null and starts empty.
    val shown = transaction ?: if (isReadOnly || isSmsView) viewModel.selectedTransactionDetail else null
    // View mode needs both something to show and one of the two display flags; a transaction
    // passed to a normal form opens straight into editing instead.
    var viewing by remember(shown) { mutableStateOf(shown != null && (isReadOnly || isSmsView)) }
    // Holding a transaction here makes save() pass it on as the one being edited, while null means
    // a new record.
    var editing by remember(shown) { mutableStateOf(if (shown != null && !isReadOnly && !isSmsView) shown else null) }
    val source = shown?.transaction

    // A set destination account marks a transfer whatever the category type. Otherwise the
    // category type is used, or expense when that is null too.
    var type by remember(shown) { mutableStateOf(shown?.let { if (it.transaction.toAccountId != null) "transfer" else it.categoryType ?: "expense" } ?: "expense") }
    var date by remember(shown) { mutableStateOf(source?.date ?: LocalDate.now().toString()) }
    var time by remember(shown) { mutableStateOf(source?.time ?: LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))) }
    var accountId by remember(shown) { mutableStateOf(source?.accountId) }
    var toAccountId by remember(shown) { mutableStateOf(source?.toAccountId) }
    var categoryId by remember(shown) { mutableStateOf(source?.categoryId) }
    var partyId by remember(shown) { mutableStateOf(source?.partyId) }
    // One amount row always exists. A saved transaction fills it with its amount; otherwise it
    // starts blank, which save() rejects.
    val amounts = remember(shown) { mutableStateListOf(source?.amount?.toString() ?: "") }
    // The expected total starts blank, and a blank total skips the mismatch check.
    var total by remember(shown) { mutableStateOf("") }
    var note by remember(shown) { mutableStateOf(source?.note ?: "") }
    var merchant by remember(shown) { mutableStateOf(source?.merchantName ?: "") }
    var currency by remember(shown) { mutableStateOf(source?.currencyCode ?: viewModel.baseCurrency) }
    val selectedTagIds = remember(shown) {
        // Saved tags are a comma-separated string, and entries that are not integers after
        // trimming are dropped, so " 3,7," yields 3 and 7 and an empty string yields no tags.
        mutableStateListOf<Int>().apply { addAll(source?.tagIds.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }) }
    }
    val clearInvoiceIds = remember(shown) { mutableStateListOf<Int>() }
    // These dialog flags are not keyed on the shown transaction, so they survive a change of it.
    var showInvoices by remember { mutableStateOf(false) }
    var showMismatch by remember { mutableStateOf(false) }
    var showSuccess by remember { mutableStateOf(false) }

    val accounts by viewModel.enabledAccounts.collectAsState()
    val parties by viewModel.enabledParties.collectAsState()
    val tags by viewModel.enabledTags.collectAsState()
    val categories by remember(type) { viewModel.getEnabledCategoriesByType(type) }.collectAsState(initial = emptyList())
    // With no party chosen the invoice list is a constant empty flow; choosing a party switches to
    // that party's open invoices.
    val openInvoices by remember(partyId) { partyId?.let { viewModel.openInvoicesForParty(it) } ?: flowOf(emptyList()) }
        .collectAsState(initial = emptyList())
    val context = LocalContext.current
    val fillRequired = stringResource(R.string.msg_fill_required)

    // Validates the form, then saves every amount row as its own entry under the shared fields.
    fun save() {
        val values = amounts.mapNotNull { it.toDoubleOrNull() }
        val account = accountId
        // A blank or non-numeric row drops out of values, so the size check catches it: rows "10"
        // and "abc" give one value for two rows and show the toast. A zero or negative amount, no
        // account, or a transfer without a destination does the same.
        if (account == null || values.size != amounts.size || values.any { it <= 0 } || (type == "transfer" && toAccountId == null)) {
            Toast.makeText(context, fillRequired, Toast.LENGTH_SHORT).show()
            return
        }
        // This applies only to several rows with a total typed. Rows 10 and 5.5 against a total of
        // 15 compare 15.5 with 15.0, open the mismatch dialog and stop without saving.
        if (amounts.size > 1 && total.isNotBlank() && total.toDoubleOrNull() != values.sum()) {
            showMismatch = true
            return
        }
        // Each row carries the shared category, note and currency. The invoices passed on are the
        // open ones whose ids were ticked, and the last lambda opens the success dialog when the
        // view model calls it.
        viewModel.saveTransaction(
            type, date, time, values.map { MultiEntryRowData(null, categoryId, note.ifBlank { null }, it, currency) }, account, toAccountId,
            partyId, note.ifBlank { null }, merchant.ifBlank { null }, selectedTagIds.joinToString(","), editing,
            openInvoices.filter { it.detail.transaction.id in clearInvoiceIds }
        ) { showSuccess = true }
    }

    Scaffold(
        topBar = { TopAppBar(title = {}, navigationIcon = { IconButton(onClick = onBack, content = S.lambdaIconArrowBack) }) }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // View mode lists the saved fields and returns from the column early, so none of the
            // form below is composed.
            if (viewing && shown != null) {
                val tx = shown.transaction
                Row { S.lambdaLabelTxnNoColon(); Text(" ${tx.transactionNumber.orEmpty()}") }
                Text("${tx.date} ${tx.time}")
                Text(shown.accountName + (shown.toAccountName?.let { " → $it" } ?: ""))
                shown.categoryName?.let { Text(it) }
                Text(viewModel.formatAmount(tx.amount) + " " + (tx.currencyCode ?: viewModel.baseCurrency))
                tx.merchantName?.let { Text(it) }
                tx.note?.let { Text(it) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Duplicate keeps every field, moves the date to today and clears editing, so
                    // the next save makes a new record.
                    OutlinedButton(onClick = { date = LocalDate.now().toString(); editing = null; viewing = false }, content = S.lambdaBtnDuplicate)
                    Button(onClick = { editing = shown; viewing = false }, content = S.lambdaBtnEdit)
                }
                return@Column
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Switching type clears the category because the category list is reloaded for the
                // new type. A transfer also drops every amount row but the first, since transfers
                // get no add-row button.
                FilterChip(type == "income", { type = "income"; categoryId = null }, label = S.lambdaLabelIncome)
                FilterChip(type == "expense", { type = "expense"; categoryId = null }, label = S.lambdaLabelExpense)
                FilterChip(type == "transfer", { type = "transfer"; categoryId = null; while (amounts.size > 1) amounts.removeAt(1) }, label = S.lambdaLabelTransfer)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrows move the typed date by a day, and text that is not an ISO date stays
                // as it is.
                IconButton(onClick = { date = shiftDay(date, -1) }, content = S.lambdaIconChevronLeft)
                OutlinedTextField(date, { date = it }, Modifier.weight(1f), label = S.lambdaLabelDate, singleLine = true)
                IconButton(onClick = { date = shiftDay(date, 1) }, content = S.lambdaIconChevronRight)
            }
            OutlinedTextField(time, { time = it }, Modifier.fillMaxWidth(), label = S.lambdaLabelTime, singleLine = true)
            Picker(stringResource(R.string.label_account), accounts.map { it.id to it.name }, accountId) { accountId = it }
            if (type == "transfer") {
                Picker(stringResource(R.string.label_to_account), accounts.map { it.id to it.name }, toAccountId) { toAccountId = it }
            } else {
                Picker(stringResource(R.string.label_category), categories.map { it.id to it.name }, categoryId) { categoryId = it }
            }
            // Ticked invoices belong to the previous party's list, so changing the party empties
            // the selection.
            Picker(stringResource(R.string.label_party_name), parties.map { it.id to it.name }, partyId) { partyId = it; clearInvoiceIds.clear() }
            // Clearing invoices is offered only when creating a transfer and the chosen party has
            // open invoices.
            if (type == "transfer" && editing == null && openInvoices.isNotEmpty()) {
                TextButton(onClick = { showInvoices = true }) {
                    S.lambdaLabelClearInvoices()
                    if (clearInvoiceIds.isNotEmpty()) Text(" (${clearInvoiceIds.size})")
                }
            }
            // Each field writes back to its own index. The remove button appears only with two or
            // more rows, so one row always remains.
            amounts.forEachIndexed { index, value ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(value, { amounts[index] = it }, Modifier.weight(1f), label = S.lambdaLabelAmount, singleLine = true)
                    if (amounts.size > 1) IconButton(onClick = { amounts.removeAt(index) }, content = S.lambdaIconRemoveCircle)
                }
            }
            if (type != "transfer") TextButton(onClick = { amounts.add("") }, content = S.lambdaBtnAddRow)
            // The total field appears only with several rows, matching when save() compares it.
            if (amounts.size > 1) {
                OutlinedTextField(total, { total = it }, Modifier.fillMaxWidth(), label = S.lambdaLabelTotalAmount, singleLine = true)
            }
            OutlinedTextField(currency, { currency = it.uppercase() }, Modifier.fillMaxWidth(), label = S.lambdaLabelCurrency, singleLine = true)
            // For another currency the preview converts the sum of the rows that parse, ignoring
            // blank or invalid ones.
            if (currency != viewModel.baseCurrency) {
                val sum = amounts.mapNotNull { it.toDoubleOrNull() }.sum()
                Text("= ${viewModel.formatAmount(viewModel.toBaseCurrency(sum, currency))} ${viewModel.baseCurrency}")
            }
            OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = S.lambdaLabelNote)
            if (amounts.size == 1) OutlinedTextField(merchant, { merchant = it }, Modifier.fillMaxWidth(), label = S.lambdaLabelMerchantName, singleLine = true)
            if (tags.isNotEmpty()) {
                Text(stringResource(R.string.label_tags))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    tags.forEach { tag -> FilterChip(tag.id in selectedTagIds, TagSelectionToggle(selectedTagIds, tag), label = { Text(tag.name) }) }
                }
            }
            Button(onClick = { save() }, modifier = Modifier.fillMaxWidth(), content = S.lambdaBtnSave)
        }
    }

    // The dialog shows the row sum against the typed total. Update total copies the sum into the
    // field and closes, and the user must press Save again.
    if (showMismatch) {
        AlertDialog(
            onDismissRequest = { showMismatch = false },
            title = S.lambdaTitleTotalMismatch,
            text = { Text("${amounts.mapNotNull { it.toDoubleOrNull() }.sum()} ≠ $total") },
            confirmButton = {
                TextButton(onClick = { total = amounts.mapNotNull { it.toDoubleOrNull() }.sum().toString(); showMismatch = false }, content = S.lambdaBtnUpdateTotal)
            }
        )
    }
    // Each open invoice shows its number, or its date when it has none, and what remains after
    // earlier clearing: 500 with 200 cleared shows 300.
    if (showInvoices) {
        AlertDialog(
            onDismissRequest = { showInvoices = false },
            title = S.lambdaTitleSelectInvoices,
            text = {
                Column {
                    openInvoices.forEach { invoice ->
                        val tx = invoice.detail.transaction
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(tx.id in clearInvoiceIds, { if (it) clearInvoiceIds.add(tx.id) else clearInvoiceIds.remove(tx.id) })
                            Text("${tx.transactionNumber ?: tx.date} · ${viewModel.formatAmount(tx.amount - invoice.totalCleared)}")
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showInvoices = false }, content = S.lambdaBtnDone) }
        )
    }
    // The dismiss request does nothing, so only OK closes this dialog and calls onSuccess.
    if (showSuccess) {
        AlertDialog(
            onDismissRequest = {},
            title = S.lambdaTitleSuccess,
            text = S.lambdaMsgSavedSuccess,
            confirmButton = { TextButton(onClick = { showSuccess = false; onSuccess() }, content = S.lambdaBtnOk) }
        )
    }
}

/**
 * Returns the date moved by the given days, or the input unchanged when it does not parse as an
 * ISO date.
 */
private fun shiftDay(date: String, days: Long): String =
    runCatching { LocalDate.parse(date).plusDays(days).toString() }.getOrDefault(date)

/** A labelled choice among [options] (id to name), opened as a dropdown. */
@Composable
private fun Picker(label: String, options: List<Pair<Int, String>>, selected: Int?, onSelect: (Int) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { open = true }, modifier = Modifier.fillMaxWidth()) {
            // The button shows the selected option's name, or "-" when nothing is selected or the
            // selected id is not among the options.
            Text("$label: ${options.firstOrNull { it.first == selected }?.second ?: "-"}", Modifier.weight(1f))
            S.lambdaIconArrowDropDown()
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // An empty list still shows one placeholder entry, which only closes the menu.
            if (options.isEmpty()) DropdownMenuItem(text = S.lambdaMsgNoItemsFound, onClick = { open = false })
            options.forEach { (id, name) -> DropdownMenuItem(text = { Text(name) }, onClick = { onSelect(id); open = false }) }
        }
    }
}
