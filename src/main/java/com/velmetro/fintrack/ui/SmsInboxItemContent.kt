/*
 * Supplies per-index row content for the SMS inbox list: invoke looks up the draft at index i and
 * passes it, with the accounts and categories read from their State holders, to SmsDraftRow.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.velmetro.fintrack.data.SmsTransactionDraft

/**
 * Renders the SMS draft at the given index of the inbox list as a [SmsDraftRow].
 */
class SmsInboxItemContent(
    private val items: List<SmsTransactionDraft>,
    private val viewModel: ExpenseViewModel,
    private val onNavigate: (String) -> Unit,
    private val accounts: State<List<Account>>,
    private val categories: State<List<Category>>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val draft = items[i]
        SmsDraftRow(
            draft = draft,
            accounts = accounts.value,
            categories = categories.value,
            viewModel = viewModel,
            onNavigate = onNavigate,
        )
    }
}
