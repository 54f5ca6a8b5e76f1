/*
 * Draws the entry at index as five weighted text cells: period, cash flow, discount factor,
 * present value and running NPV. Money values go through the view model's formatAmount, while the
 * discount factor is formatted locally.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale

// One row of the NPV schedule list, followed by a divider.
@Composable
internal fun LazyItemScope.NpvScheduleItemContent(
    items: List<NpvScheduleRow>,
    viewModel: ExpenseViewModel,
    index: Int
) {
    // Throws if index is outside items, so the caller must pass an index within the list.
    val row = items[index]
    // Weights 0.8, 1.3, 1.3, 1.4 and 1.5 sum to 6.3, so each cell gets its share of the width; the
    // period cell gets 0.8/6.3, about 12.7%.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "${row.period}",
            modifier = Modifier.weight(0.8f),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = viewModel.formatAmount(row.cashFlow),
            modifier = Modifier.weight(1.3f),
            style = MaterialTheme.typography.bodySmall
        )
        // Locale.US keeps a dot as the decimal separator on any device; for example, 0.9523809
        // shows as "0.9524".
        Text(
            text = String.format(Locale.US, "%.4f", row.discountFactor),
            modifier = Modifier.weight(1.3f),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = viewModel.formatAmount(row.presentValue),
            modifier = Modifier.weight(1.4f),
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = viewModel.formatAmount(row.cumulativeNpv),
            modifier = Modifier.weight(1.5f),
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
    }
    // The divider uses the row's 8dp horizontal inset and a half-transparent outline colour.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 8.dp),
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
    )
}
