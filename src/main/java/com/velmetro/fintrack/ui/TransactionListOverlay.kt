/*
 * Shows a titled, back-navigable full-screen LazyColumn of the given transactions, where each
 * index is keyed by its transaction id and rendered by a per-item content object.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velmetro.fintrack.data.TransactionWithDetails

/** A titled full-screen list of transactions; a tap selects one (selectedTransactionDetail). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionListOverlay(title: String, transactions: List<TransactionWithDetails>, model: ExpenseViewModel, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsAddTransactionScreenKt.lambdaIconArrowBack) }
            )
        }
    ) { padding ->
        val keyOf = TransactionListOverlayKeyWrapper({ (it as TransactionWithDetails).transaction.id }, transactions)
        LazyColumn(Modifier.padding(padding).fillMaxSize()) {
            // Items are addressed by index into the same list, so count and key must agree with
            // the list passed in.
            items(
                count = transactions.size,
                key = { keyOf(it)!! },
                contentType = TransactionListOverlayContentTypeWrapper(TransactionListOverlayDefaultContentType, transactions)
            ) { index -> TransactionListOverlayItemContent(transactions, model, true)(this, index) }
        }
    }
}
