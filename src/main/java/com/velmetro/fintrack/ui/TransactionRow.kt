/*
 * Renders a single transaction as a padded row with an optional date header. A bold title and a
 * one-line summary sit on the left and the coloured amount on the right.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.data.TransactionWithDetails

/**
 * One transaction line: what it was for, from which account, and the amount, green for income,
 * red for an expense.
 */
@Composable
fun TransactionRow(txDetails: TransactionWithDetails, viewModel: ExpenseViewModel, showDateHeader: Boolean) {
    val tx = txDetails.transaction
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (showDateHeader) Text(tx.date, style = MaterialTheme.typography.labelMedium)
        Row {
            Column(Modifier.weight(1f)) {
                // The title falls back in order: category name, then "from → to" for a transfer,
                // then the merchant, then the account name.
                val title = txDetails.categoryName
                    ?: txDetails.toAccountName?.let { "${txDetails.accountName} → $it" }
                    ?: tx.merchantName ?: txDetails.accountName
                Text(title, fontWeight = FontWeight.Bold)
                // Null parts are dropped before joining, and the merchant wins over the note,
                // giving for example "date · Bank · merchant".
                Text(
                    listOfNotNull(tx.date, txDetails.accountName, tx.merchantName ?: tx.note).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1
                )
            }
            Text(
                viewModel.formatAmount(tx.amount),
                color = when {
                    tx.toAccountId != null -> Color.Unspecified
                    txDetails.categoryType == "income" -> Color(0xFF2E7D32)
                    else -> Color(0xFFC62828)
                },
                fontWeight = FontWeight.Bold
            )
        }
    }
}
