/*
 * Renders one transaction as a tappable card row in a goal's detail list. The left column stacks a
 * bold title over a grey line with the date and account name. The amount, formatted by the view
 * model, sits on the right. Tapping the card does two things: it asks the caller to navigate to
 * the add-transaction route, and it hands the tapped transaction to the view model to mirror.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.TransactionWithDetails

@Composable
fun GoalDetailItem(
    viewModel: ExpenseViewModel,
    item: TransactionWithDetails,
    onNavigate: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .clickable {
                // The route carries no transaction data. The tapped transaction reaches the next
                // screen only through the view model call that follows.
                onNavigate("add_transaction")
                viewModel.setTransactionToMirror(item.transaction)
            },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this column whatever width is left after the spacer and the amount.
            // Long titles therefore wrap here instead of pushing the one-line amount out of the
            // row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    item.transaction.note ?: item.categoryName ?: stringResource(R.string.label_transaction),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.goal_txn_date_account, item.transaction.date, item.accountName),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.Gray
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                viewModel.formatAmount(item.transaction.amount),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
