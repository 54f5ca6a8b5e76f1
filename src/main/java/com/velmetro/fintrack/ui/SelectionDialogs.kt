/*
 * Provides inline pickers for the forms. ChoiceField is an expanding list of id and name pairs,
 * and the account, party and category pickers all build on it. TagSelectionPopup edits a
 * caller-owned SnapshotStateList of tag ids in place. A choice flows back only through the
 * callbacks; each field keeps nothing but its own open flag. The rest of the file wraps string
 * resources and icons in small composables for the rules screen.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Category
import com.velmetro.fintrack.data.MajorHead
import com.velmetro.fintrack.data.MinorHead
import com.velmetro.fintrack.data.Party
import com.velmetro.fintrack.data.Tag

/**
 * A field that opens a list of choices (id to name). [extra] adds one more entry at the end, such
 * as the switch to a party.
 */
@Composable
private fun ChoiceField(
    title: String,
    choices: List<Pair<Int, String>>,
    selectedId: Int?,
    onSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
    extra: Pair<String, () -> Unit>? = null
) {
    // Each field remembers its own open flag, so fields expand independently; the flag resets when
    // the field leaves composition.
    var open by remember { mutableStateOf(false) }
    // The choices open in place rather than in a popup, since these fields sit inside a dialog.
    Column {
        // Closing through the button calls onDismiss. Closing by picking an entry calls onSelected
        // or the extra action instead, and never onDismiss.
        OutlinedButton(onClick = { open = !open; if (!open) onDismiss() }, modifier = Modifier.fillMaxWidth()) {
            // The label shows the name whose id equals selectedId, or a dash when nothing matches,
            // including when the selection is null.
            Text("$title: ${choices.firstOrNull { it.first == selectedId }?.second ?: "-"}", Modifier.weight(1f))
            Icon(Icons.Default.ArrowDropDown, null)
        }
        if (open) {
            // The no-items message shows only when there is neither a choice nor an extra entry.
            if (choices.isEmpty() && extra == null) Text(stringResource(R.string.msg_no_items_found))
            choices.forEach { (id, name) -> TextButton(onClick = { onSelected(id); open = false }) { Text(name) } }
            extra?.let { (label, action) -> TextButton(onClick = { action(); open = false }) { Text(label) } }
        }
    }
}

/**
 * Picks an account, listed as "major / minor: name (balance)". With parties present ([isOddHead]),
 * a last entry switches to the party picker ([onShowPicker]); while [showPicker] is on, the party
 * picker shows instead and nothing is selected here.
 */
@Composable
fun AccountSelectionDialog(
    title: String,
    accounts: List<Account>,
    balances: List<AccountBalance>,
    majorHeads: List<MajorHead>,
    minorHeads: List<MinorHead>,
    viewModel: ExpenseViewModel,
    selectedAccountId: Int?,
    onAccountSelected: (Int) -> Unit,
    onShowPicker: () -> Unit,
    showPicker: Boolean,
    isOddHead: Boolean,
    onDismiss: () -> Unit
) {
    // Nothing renders here while the party picker is showing.
    if (showPicker) return
    val choices = accounts.map { account ->
        val minor = minorHeads.find { it.id == account.minorHeadId }
        val major = majorHeads.find { it.id == minor?.majorHeadId }
        // The balance is passed to formatAmount as stored; an account with no balance row gets no
        // bracket.
        val balance = balances.find { it.id == account.id }?.balance
        // listOfNotNull drops a missing head. For example, major Assets and minor Bank give
        // "Assets / Bank: Savings", while with no heads the label is just "Savings".
        val heads = listOfNotNull(major?.name, minor?.name).joinToString(" / ")
        account.id to buildString {
            if (heads.isNotEmpty()) append("$heads: ")
            append(account.name)
            if (balance != null) append(" (${viewModel.formatAmount(balance)})")
        }
    }
    // The party entry is offered only when isOddHead is true, and picking it calls onShowPicker.
    val party = if (isOddHead) stringResource(R.string.label_party_name) to onShowPicker else null
    ChoiceField(title, choices, selectedAccountId, onAccountSelected, onDismiss, party)
}

/**
 * The party and category pickers map their items straight to id and name, with no extra entry.
 */
@Composable
fun PartySelectionDialog(title: String, parties: List<Party>, selectedPartyId: Int?, onPartySelected: (Int) -> Unit, onDismiss: () -> Unit) {
    ChoiceField(title, parties.map { it.id to it.name }, selectedPartyId, onPartySelected, onDismiss)
}

@Composable
fun CategorySelectionDialog(title: String, categories: List<Category>, selectedCategoryId: Int?, onCategorySelected: (Int) -> Unit, onDismiss: () -> Unit) {
    ChoiceField(title, categories.map { it.id to it.name }, selectedCategoryId, onCategorySelected, onDismiss)
}

/** Tag chips; [selectedTags] holds the ids as text. Without [multiTagEnabled] a choice replaces the previous one. */
@Composable
fun TagSelectionPopup(tags: List<Tag>, selectedTags: SnapshotStateList<String>, multiTagEnabled: Boolean) {
    // With no tags, neither the label nor the chips render.
    if (tags.isEmpty()) return
    Text(stringResource(R.string.label_tags))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        tags.forEach { tag ->
            val id = tag.id.toString()
            // In single mode with ["3"] selected, tapping tag 5 clears the list and then adds "5".
            // Tapping 5 again removes it and leaves nothing selected.
            FilterChip(
                selected = id in selectedTags,
                onClick = {
                    if (id in selectedTags) selectedTags.remove(id)
                    else {
                        if (!multiTagEnabled) selectedTags.clear()
                        selectedTags.add(id)
                    }
                },
                label = { Text(tag.name) }
            )
        }
    }
}

// RulesScreen's labels and icons.

@Composable fun rulesTitle() = Text(stringResource(R.string.settings_manage_rules))
/**
 * The icons take their content descriptions from string resources, while the text helpers emit
 * plain Text read when composed.
 */
@Composable fun backIcon() = Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.btn_back))
@Composable fun addIcon() = Icon(Icons.Default.Add, contentDescription = stringResource(R.string.btn_add))
@Composable fun deleteIcon() = Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.btn_delete))
@Composable fun saveLabel() = Text(stringResource(R.string.btn_save))
@Composable fun cancelLabel() = Text(stringResource(R.string.btn_cancel))
@Composable fun dialogTitle() = Text(stringResource(R.string.title_add_rule))
@Composable fun nameLabel() = Text(stringResource(R.string.label_name))
@Composable fun msgFromLabel() = Text(stringResource(R.string.label_msg_from))
@Composable fun msgFromPlaceholder() = Text(stringResource(R.string.hint_msg_from))
@Composable fun textContainingLabel() = Text(stringResource(R.string.label_text_containing))
@Composable fun incomeLabel() = Text(stringResource(R.string.label_income))
@Composable fun expenseLabel() = Text(stringResource(R.string.label_expense))
@Composable fun transferLabel() = Text(stringResource(R.string.label_transfer))
@Composable fun msgToLabel() = Text(stringResource(R.string.label_msg_to))
