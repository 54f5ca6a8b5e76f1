/*
 * Holds the summary screens. BalanceRow draws one name and amount. TransactionHistoryView lists
 * transactions filtered by month or by a typed date range and by tags, with multi-select deletion
 * and a cross-reference view swapped in place. AssetsLiabilitiesView drills from major heads to
 * minor heads to accounts. Each screen collects view-model flows as state and keeps its filters
 * and drill levels in remembered local state, so these reset when the screen leaves composition.
 * Moving within a screen uses flags plus BackHandler.
 */
package com.velmetro.fintrack.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.data.AccountBalance
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.launch

private val U = ComposableSingletonsUiComponentsKt

/** A name and an amount, with an icon (emoji) when given; a tap drills down. */
@Composable
fun BalanceRow(name: String, balance: Double, iconName: String?, viewModel: ExpenseViewModel, onClick: (() -> Unit)? = null) {
    // clickable comes before padding, so the whole padded row responds to taps; without onClick
    // the row takes no taps.
    Row(
        Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        iconName?.let { Text("$it ") }
        Text(name, Modifier.weight(1f))
        Text(viewModel.formatAmount(balance), fontWeight = FontWeight.Bold)
    }
}

/**
 * The transactions of one month (chevrons move it), or of a date range; narrowed to tags; a tap
 * opens the transaction. The menu offers multi-select with delete, and the cross reference of the
 * parties' invoices and the transfers that cleared them.
 */
@Composable
fun TransactionHistoryView(viewModel: ExpenseViewModel) {
    // The month starts at the current one, and a range, once set, takes its place until a chevron
    // is pressed.
    var month by remember { mutableStateOf(YearMonth.now()) }
    var range by remember { mutableStateOf<Pair<String, String>?>(null) }
    // tagIds and selected are snapshot lists, so adding or removing ids recomposes the screen.
    val tagIds = remember { mutableStateListOf<Int>() }
    var selecting by remember { mutableStateOf(false) }
    val selected = remember { mutableStateListOf<Int>() }
    var menu by remember { mutableStateOf(false) }
    var showDateFilter by remember { mutableStateOf(false) }
    var showTagFilter by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    // The cross-reference flag is kept as a state object because selectHistoryTransactionDetail
    // receives the object itself, not just its value.
    val crossReferenceState = remember { mutableStateOf(false) }
    var crossReference by crossReferenceState
    val scope = rememberCoroutineScope()

    // While cross reference is on, it replaces the whole screen, and the return skips the history
    // and its dialogs. System back or the back icon turn it off.
    if (crossReference) {
        BackHandler { crossReference = false }
        CrossReferenceView(viewModel, onBack = { crossReference = false }) { id ->
            scope.launch { selectHistoryTransactionDetail(viewModel, id, crossReferenceState) }
        }
        return
    }

    // The tag query is remembered by a copy of the ids, and lists compare by content, so a new
    // query starts only when the chosen tags change.
    val tagged by remember(tagIds.toList()) { viewModel.transactionsByTags(tagIds.toList()) }.collectAsState(initial = emptyList())
    val all by viewModel.allTransactions.collectAsState()
    // With no tags chosen, every transaction is the source; otherwise only the tagged ones are.
    val source = if (tagIds.isEmpty()) all else tagged
    // Without a range, the month supplies its first and last day as ISO text. For example, a
    // 30-day month runs from day 01 to day 30.
    val (start, end) = range ?: (month.atDay(1).toString() to month.atEndOfMonth().toString())
    val inRange by remember(start, end) { viewModel.transactionsByDateRange(start, end) }.collectAsState(initial = emptyList())
    val ids = inRange.map { it.id }.toSet()
    // Rows keep the source's order and include only ids that also appear in the date query, so
    // tags and dates combine as an intersection.
    val rows = source.filter { it.transaction.id in ids }
    val tags by viewModel.enabledTags.collectAsState()

    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Moving a month clears any typed range, so the chevrons always return to month view.
            IconButton(onClick = { month = month.minusMonths(1); range = null }, content = U.lambdaIconChevronLeft)
            Text(range?.let { "${it.first} – ${it.second}" } ?: month.toString())
            IconButton(onClick = { month = month.plusMonths(1); range = null }, content = U.lambdaIconChevronRight)
            IconButton(onClick = { showDateFilter = true }, content = U.lambdaIconDateRange)
            // The tag chip shows as selected while any tag filter is active.
            FilterChip(tagIds.isNotEmpty(), { showTagFilter = true }, label = U.lambdaLabelTags)
            Box {
                IconButton(onClick = { menu = true }, content = U.lambdaIconMoreVert)
                DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                    DropdownMenuItem(text = U.lambdaBtnMultiSelect, leadingIcon = U.lambdaIconChecklist, onClick = { selecting = true; menu = false })
                    DropdownMenuItem(text = U.lambdaBtnCrossReference, leadingIcon = U.lambdaIconLink, onClick = { crossReference = true; menu = false })
                }
            }
            // Delete appears only in selection mode with at least one row checked.
            if (selecting && selected.isNotEmpty()) IconButton(onClick = { confirmDelete = true }, content = U.lambdaIconDelete)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(rows.size) { index ->
                val tx = rows[index]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (selecting) {
                        Checkbox(tx.transaction.id in selected, { if (it) selected.add(tx.transaction.id) else selected.remove(tx.transaction.id) })
                    }
                    // A tap selects the transaction through the view model, also in selection
                    // mode.
                    Box(Modifier.weight(1f).clickable(onClick = SelectTransactionDetail2(viewModel, tx))) {
                        // The third argument is true on the first row and wherever the date
                        // differs from the row above. A run of equal dates gives false after its
                        // first row.
                        TransactionRow(tx, viewModel, index == 0 || rows[index - 1].transaction.date != tx.transaction.date)
                    }
                }
            }
        }
    }

    if (showDateFilter) {
        // The date fields start from the range in force and accept free text; Apply stores both
        // texts as the new range, as typed.
        var from by remember { mutableStateOf(start) }
        var to by remember { mutableStateOf(end) }
        AlertDialog(
            onDismissRequest = { showDateFilter = false },
            title = U.lambdaTitleFilterByDate,
            text = {
                Column {
                    OutlinedTextField(from, { from = it }, singleLine = true)
                    OutlinedTextField(to, { to = it }, singleLine = true)
                }
            },
            confirmButton = { TextButton(onClick = { range = from to to; showDateFilter = false }, content = U.lambdaBtnApply) },
            dismissButton = { TextButton(onClick = { showDateFilter = false }, content = U.lambdaBtnCancel3) }
        )
    }
    if (showTagFilter) {
        // Each row is built by MultiSelectItemContent from the choices and from tagIds, the same
        // list the tag query keys on; Done only closes the dialog.
        val choices = tags.map { it.id to it.name }
        AlertDialog(
            onDismissRequest = { showTagFilter = false },
            title = U.lambdaTitleFilterByTags,
            text = { LazyColumn { items(choices.size) { MultiSelectItemContent(choices, tagIds)(this, it) } } },
            confirmButton = { TextButton(onClick = { showTagFilter = false }, content = U.lambdaBtnDone) }
        )
    }
    // Confirm deletes the checked ids, then clears the selection and leaves selection mode; cancel
    // keeps the selection.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = U.lambdaTitleDeleteTransactions,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteTransactions(selected.toList())
                    selected.clear()
                    selecting = false
                    confirmDelete = false
                }, content = U.lambdaBtnDelete2)
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = U.lambdaBtnCancel) }
        )
    }
}

/** One card per invoice: amount, cleared and pending, and the transfers that cleared it; a tap opens the transaction. */
@Composable
private fun CrossReferenceView(viewModel: ExpenseViewModel, onBack: () -> Unit, onNavigateToTransaction: (Int) -> Unit) {
    // The invoice list is empty until the flow first emits.
    val invoices by viewModel.crossReferences.collectAsState(initial = emptyList())
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = U.lambdaIconArrowBack)
            U.lambdaTitleCrossReferenceDetails()
        }
        LazyColumn {
            items(invoices.size) { index ->
                val inv = invoices[index]
                Card(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The heading falls back from the invoice's transaction number to its
                        // invoice number, and then to its id after a hash.
                        Text(
                            "${inv.invoiceTxnNumber ?: inv.invoiceNumber ?: "#${inv.invoiceId}"} · ${inv.invoiceDate} · ${viewModel.formatAmount(inv.invoiceAmount)}",
                            Modifier.clickable(onClick = CrossReferenceInvoiceClick(onNavigateToTransaction, inv)),
                            fontWeight = FontWeight.Bold
                        )
                        // The second line shows the total cleared, then the pending amount.
                        Text("${viewModel.formatAmount(inv.totalCleared)} / ${viewModel.formatAmount(inv.pendingAmount)}", style = MaterialTheme.typography.bodySmall)
                        // Each clearing transfer gets a line that falls back to its id when it has
                        // no number. Taps on either kind of line go through
                        // CrossReferenceInvoiceClick or CrossReferenceTransferClick to
                        // onNavigateToTransaction.
                        inv.clearingTransfers.forEach { transfer ->
                            Text(
                                "→ ${transfer.transferTxnNumber ?: "#${transfer.transferTxnId}"} · ${transfer.date} · ${viewModel.formatAmount(transfer.amount)}",
                                Modifier.clickable(onClick = CrossReferenceTransferClick(onNavigateToTransaction, transfer))
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Assets and liabilities as of today by major head (a positive total is an asset, a negative one a
 * liability); a tap drills to its minor heads, then to their accounts.
 */
@Composable
fun AssetsLiabilitiesView(viewModel: ExpenseViewModel) {
    // today is ISO date text. The flows below are remembered without a key, so they keep the date
    // of the first composition.
    val today = LocalDate.now().toString()
    val majors by remember { viewModel.majorHeadBalances(today) }.collectAsState(initial = emptyList())
    val minors by remember { viewModel.minorHeadBalances(today) }.collectAsState(initial = emptyList())
    val accounts by remember { viewModel.getAccountBalances(today) }.collectAsState(initial = emptyList<AccountBalance>())
    var drillMajorId by remember { mutableStateOf<Int?>(null) }
    var drillMinorId by remember { mutableStateOf<Int?>(null) }

    // Only the deepest open level gets a BackHandler. drillMajorId stays set while a minor head is
    // open, so back leads from accounts to minor heads and then to majors.
    if (drillMinorId != null) BackHandler { drillMinorId = null } else if (drillMajorId != null) BackHandler { drillMajorId = null }
    LazyColumn(Modifier.fillMaxSize()) {
        when {
            drillMinorId != null -> {
                // Accounts for the chosen minor head are listed including zero balances, and
                // tapping them does nothing.
                val list = accounts.filter { it.minorHeadId == drillMinorId }
                items(list.size) { BalanceRow(list[it].name, list[it].balance, list[it].icon, viewModel) }
            }
            drillMajorId != null -> {
                val list = minors.filter { it.majorHeadId == drillMajorId }
                items(list.size) { BalanceRow(list[it].name, list[it].balance, null, viewModel) { drillMinorId = list[it].id } }
            }
            else -> {
                // Zero-balance majors are dropped and the rest are split by sign. For example,
                // 500, -200 and 0 give assets [500] and liabilities [-200].
                val (assets, liabilities) = majors.filter { it.balance != 0.0 }.partition { it.balance > 0 }
                // Each heading is its own list item, placed ahead of its rows.
                item(content = U.lambdaLabelAssets)
                items(assets.size) { BalanceRow(assets[it].name, assets[it].balance, null, viewModel) { drillMajorId = assets[it].id } }
                item(content = U.lambdaLabelLiabilities)
                items(liabilities.size) { BalanceRow(liabilities[it].name, liabilities[it].balance, null, viewModel) { drillMajorId = liabilities[it].id } }
            }
        }
    }
}
