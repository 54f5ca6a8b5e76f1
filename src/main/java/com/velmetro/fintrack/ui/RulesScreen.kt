/*
 * Screens for listing, toggling, deleting and creating rules that pair a message sender and a text
 * fragment with a transaction type, accounts, parties, a category and tags. RulesScreen collects
 * the rules from ExpenseViewModel and shows either an empty-state message or one RuleItem card per
 * rule; its floating button raises a flag that composes AddRuleDialog. RuleItem writes straight
 * back through saveRule or deleteRule. AddRuleDialog keeps every form field in local remembered
 * state, reads accounts, heads, balances, categories and tags from the view model, and builds and
 * saves a Rule only when the confirm button's required-field check passes.
 */
package com.velmetro.fintrack.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Rule
import com.velmetro.fintrack.data.Party
import java.time.LocalDate

/**
 * Opt-in is needed because TopAppBar is an experimental Material3 API; the screen switches between
 * an empty-state message and the rule list depending on what allRules has emitted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RulesScreen(viewModel: ExpenseViewModel, onBack: () -> Unit) {
    // Until the flow's first emission the list is empty, so the "no rules" message can show
    // briefly even when rules exist.
    val rules by viewModel.allRules.collectAsState(initial = emptyList())
    // Held with remember rather than rememberSaveable, so an open add dialog is closed again after
    // a configuration change.
    var showAddDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { rulesTitle() },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        backIcon()
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showAddDialog = true }) {
                addIcon()
            }
        }
    ) { padding ->
        if (rules.isEmpty()) {
            // The Scaffold padding is applied so the content is not drawn under the top bar.
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.msg_no_rules_defined), color = Color.Gray)
            }
        } else {
            LazyColumn(modifier = Modifier.padding(padding).fillMaxSize()) {
                // Each rule is drawn by RuleItem, which receives the view model so it can save or
                // delete that rule directly.
                items(rules) { rule ->
                    RuleItem(rule, viewModel)
                }
            }
        }

        // The dialog is composed only while the flag is set, so its remembered form state is
        // dropped when it closes and a fresh form appears on the next open; its dismiss callback
        // also runs after a successful save.
        if (showAddDialog) {
            AddRuleDialog(viewModel) { showAddDialog = false }
        }
    }
}

@Composable
fun RuleItem(rule: Rule, viewModel: ExpenseViewModel) {
    // RuleItem shows one rule's name, match conditions and action type, with buttons that toggle
    // or delete it at once.
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(rule.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Saves a copy with isEnabled inverted; the card then redraws only when
                    // allRules emits the updated rule, because rule is just the last value passed
                    // in.
                    IconButton(onClick = {
                        viewModel.saveRule(rule.copy(isEnabled = !rule.isEnabled))
                    }) {
                    // Icon and tint follow the current state: Visibility in the primary colour
                    // when enabled, VisibilityOff in grey when disabled.
                    Icon(
                        imageVector = if (rule.isEnabled) Icons.Default.Visibility else Icons.Default.VisibilityOff, 
                        contentDescription = stringResource(R.string.label_toggle), 
                        tint = if (rule.isEnabled) MaterialTheme.colorScheme.primary else Color.Gray
                    )
                    }
                    // The rule is deleted on the first tap; there is no confirmation step.
                    IconButton(onClick = { viewModel.deleteRule(rule) }) {
                        deleteIcon()
                    }
                }
            }
            
            // A null msgFrom is shown as the label_all string, matching how AddRuleDialog stores a
            // blank sender as null.
            Text(stringResource(R.string.label_from_any, rule.msgFrom ?: stringResource(R.string.label_all)), style = MaterialTheme.typography.bodySmall)
            Text(stringResource(R.string.label_contains_text, rule.textContaining), style = MaterialTheme.typography.bodySmall)
            // The stored type is shown uppercased, e.g. "transfer" becomes "TRANSFER".
            Text(stringResource(R.string.label_action_type, rule.type.uppercase()), color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodySmall)
            // Disabled rules get an extra red marker on top of the grey toggle icon.
            if (!rule.isEnabled) {
                Text(stringResource(R.string.label_disabled_caps), color = Color.Red, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * AddRuleDialog collects a new rule in local state; onDismiss is called both on cancel and after a
 * successful save.
 */
@Composable
fun AddRuleDialog(viewModel: ExpenseViewModel, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf("") }
    var msgFrom by remember { mutableStateOf("") }
    var textContaining by remember { mutableStateOf("") }

    // Starts as "expense"; this value also selects which categories are loaded below.
    var type by remember { mutableStateOf("expense") }
    
    // Account doubles as the source account for transfers
    var accountId by remember { mutableStateOf<Int?>(null) }
    // Filled by the "to" side of a transfer; the non-transfer layout never sets it.
    var toAccountId by remember { mutableStateOf<Int?>(null) }
    // Cleared whenever the type chip changes, because the category list differs per type.
    var categoryId by remember { mutableStateOf<Int?>(null) }
    // Holds the id of a party account, because the party list is built from account rows.
    var fromPartyId by remember { mutableStateOf<Int?>(null) }
    var toPartyId by remember { mutableStateOf<Int?>(null) }
    var msgTo by remember { mutableStateOf("") }
    // Mutated in place by TagSelectionPopup; joined into a single comma-separated string on save.
    val selectedTags = remember { mutableStateListOf<String>() }

    // Data fetching
    val allAccounts by viewModel.enabledAccounts.collectAsState(initial = emptyList())
    val minorHeads by viewModel.allMinorHeads.collectAsState(initial = emptyList())
    val majorHeads by viewModel.allMajorHeads.collectAsState(initial = emptyList())
    // Balances are requested for today's date in ISO form, e.g. "2024-03-05" from
    // LocalDate.toString.
    val allBalances by viewModel.getAccountBalances(LocalDate.now().toString()).collectAsState(initial = emptyList())
    // Re-read for the current type, so switching chips swaps the category choices.
    val categories by viewModel.getEnabledCategoriesByType(type).collectAsState(initial = emptyList())
    val tags by viewModel.enabledTags.collectAsState(initial = emptyList())

    // Separate party accounts (major head 6) from the others
    val nonPartyAccounts = remember(allAccounts, minorHeads) {
        // An account whose minor head is not in minorHeads yields a null majorHeadId, and null !=
        // 6 is true, so such accounts fall into this list rather than the party list.
        allAccounts.filter { account ->
            val minorHead = minorHeads.find { it.id == account.minorHeadId }
            minorHead?.majorHeadId != 6
        }
    }
    val partyAccounts = remember(allAccounts, minorHeads) {
        allAccounts.filter { account ->
            val minorHead = minorHeads.find { it.id == account.minorHeadId }
            // Only accounts whose minor head is found and has majorHeadId 6 land here; e.g. an
            // account on a minor head with majorHeadId 6 goes here, one with 2 goes to
            // nonPartyAccounts.
            minorHead?.majorHeadId == 6
        }
    }

    // When set, a party is picked instead of an account
    var showFromPicker by remember { mutableStateOf(false) }
    // Used only in transfer mode, for the receiving side.
    var showToPicker by remember { mutableStateOf(false) }
    
    val scrollState = rememberScrollState()

    // Read during composition because the Toast in the button's onClick lambda cannot read a
    // composition local.
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = { 
                if (name.isNotBlank() && textContaining.isNotBlank()) {
                    viewModel.saveRule(Rule(
                        name = name,
                        msgFrom = msgFrom.ifBlank { null },
                        textContaining = textContaining,
                        type = type,
                        categoryId = categoryId,
                        accountId = accountId,
                        toAccountId = toAccountId,
                        fromPartyId = fromPartyId,
                        toPartyId = toPartyId,
                        msgTo = msgTo.ifBlank { null },
                        tags = if (selectedTags.isNotEmpty()) selectedTags.joinToString(",") else null,
                        isEnabled = true
                    ))
                    // Closing the dialog removes it from composition, which discards all the form
                    // state above.
                    onDismiss()
                } else {
                    // On failed validation the dialog stays open with its input kept, and only a
                    // short toast is shown.
                    Toast.makeText(
                        context,
                        context.getString(R.string.msg_fill_required),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }) { saveLabel() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { cancelLabel() }
        },
        title = { dialogTitle() },
        text = {
            Column(modifier = Modifier.verticalScroll(scrollState).fillMaxWidth()) {
                OutlinedTextField(value = name, onValueChange = { name = it }, modifier = Modifier.fillMaxWidth(), label = { nameLabel() })
                OutlinedTextField(value = msgFrom, onValueChange = { msgFrom = it }, modifier = Modifier.fillMaxWidth(), label = { msgFromLabel() }, placeholder = { msgFromPlaceholder() })
                OutlinedTextField(value = textContaining, onValueChange = { textContaining = it }, modifier = Modifier.fillMaxWidth(), label = { textContainingLabel() })

                
                Spacer(modifier = Modifier.height(16.dp))
                Text(stringResource(R.string.label_action_details), style = MaterialTheme.typography.labelMedium)
                
                // Type selection chips
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // Only categoryId is reset here; account, party and transfer-target choices
                    // survive a type change.
                    FilterChip(selected = type == "income", onClick = { type = "income"; categoryId = null }, label = { incomeLabel() })
                    FilterChip(selected = type == "expense", onClick = { type = "expense"; categoryId = null }, label = { expenseLabel() })
                    FilterChip(selected = type == "transfer", onClick = { type = "transfer"; categoryId = null }, label = { transferLabel() })
                }
                
                // Account/Transfer selection
                if (type == "transfer") {
                    // In this picker, choosing an account clears fromPartyId and closes the party
                    // picker, while opening the picker clears accountId, so these callbacks leave
                    // at most one of accountId and fromPartyId set. isOddHead is true whenever any
                    // party account exists.
                    AccountSelectionDialog(
                        title = stringResource(R.string.label_from_account),
                        accounts = nonPartyAccounts,
                        balances = allBalances,
                        majorHeads = majorHeads,
                        minorHeads = minorHeads,
                        viewModel = viewModel,
                        selectedAccountId = if (showFromPicker) null else accountId,
                        onAccountSelected = { accountId = it; fromPartyId = null; showFromPicker = false },
                        onShowPicker = { showFromPicker = true; accountId = null },
                        showPicker = showFromPicker,
                        isOddHead = partyAccounts.isNotEmpty(),
                        onDismiss = { }
                    )
                    if (showFromPicker) {
                        // Each party is built from a party account's id, name and openingBalance,
                        // so the stored party id is an account id.
                        PartySelectionDialog(
                            stringResource(R.string.label_from_party),
                            partyAccounts.map { Party(it.id, it.name, it.openingBalance) },
                            fromPartyId,
                            { fromPartyId = it },
                            onDismiss = { }
                        )
                    }
                    // Mirrors the "from" side using toAccountId, toPartyId and showToPicker.
                    AccountSelectionDialog(
                        title = stringResource(R.string.label_to_account),
                        accounts = nonPartyAccounts,
                        balances = allBalances,
                        majorHeads = majorHeads,
                        minorHeads = minorHeads,
                        viewModel = viewModel,
                        selectedAccountId = if (showToPicker) null else toAccountId,
                        onAccountSelected = { toAccountId = it; toPartyId = null; showToPicker = false },
                        onShowPicker = { showToPicker = true; toAccountId = null },
                        showPicker = showToPicker,
                        isOddHead = partyAccounts.isNotEmpty(),
                        onDismiss = { }
                    )
                    if (showToPicker) {
                        PartySelectionDialog(
                            stringResource(R.string.label_to_party),
                            partyAccounts.map { Party(it.id, it.name, it.openingBalance) },
                            toPartyId,
                            { toPartyId = it },
                            onDismiss = { }
                        )
                    }
                } else {
                    // Reuses accountId, fromPartyId and showFromPicker from the transfer layout,
                    // so a "from" choice carries over when the type chip changes. toAccountId and
                    // toPartyId are not touched here and are still passed into the saved Rule.
                    AccountSelectionDialog(
                        title = stringResource(R.string.label_account),
                        accounts = nonPartyAccounts,
                        balances = allBalances,
                        majorHeads = majorHeads,
                        minorHeads = minorHeads,
                        viewModel = viewModel,
                        selectedAccountId = if (showFromPicker) null else accountId,
                        onAccountSelected = { accountId = it; fromPartyId = null; showFromPicker = false },
                        onShowPicker = { showFromPicker = true; accountId = null },
                        showPicker = showFromPicker,
                        isOddHead = partyAccounts.isNotEmpty(),
                        onDismiss = { }
                    )
                    if (showFromPicker) {
                        // Shown only after the picker was opened, which already cleared accountId.
                        PartySelectionDialog(
                            stringResource(R.string.label_party_name),
                            partyAccounts.map { Party(it.id, it.name, it.openingBalance) },
                            fromPartyId,
                            { fromPartyId = it },
                            onDismiss = { }
                        )
                    }
                    
                    // Category selection for income/expense
                    CategorySelectionDialog(
                        stringResource(R.string.label_category),
                        categories,
                        categoryId,
                        { categoryId = it },
                        onDismiss = { }
                    )
                }
                
                // selectedTags is passed as the live list, so selections land in this dialog's
                // state without a callback; multiTagEnabled comes from the view model.
                TagSelectionPopup(tags, selectedTags, viewModel.multiTagEnabled)

                // Optional; a blank value is saved as null, like msgFrom.
                OutlinedTextField(value = msgTo, onValueChange = { msgTo = it }, modifier = Modifier.fillMaxWidth(), label = { msgToLabel() })
            }
        }
    )
}
