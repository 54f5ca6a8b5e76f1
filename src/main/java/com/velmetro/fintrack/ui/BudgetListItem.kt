/*
 * Builds a fixed-width card for the budget at a list index by pairing it with its actual amount
 * from a BudgetVsActual list held in Compose State. The percentage text, its color and the
 * progress bar all derive from the same actual and budget amounts.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Budget

// Budget card in the home screen's budget row: shows how much of the budget is used
// and switches to the budgets tab when clicked.
private class BudgetListItem(
    private val items: List<Budget>,
    private val onTabChange: (String) -> Unit,
    private val budgetVsActualState: State<List<BudgetVsActual>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val budget = items[index]
        // Reading the State through the delegate inside this composable makes the card recompose
        // whenever the list of actuals changes.
        val budgetVsActual by budgetVsActualState
        // Match by name, or for an unnamed budget by its first category id
        val actual = budgetVsActual.find { it.categoryName == budget.name || (budget.name == null && it.categoryName.contains(budget.categoryIds.split(",")[0])) }
        // With no matching entry the actual counts as zero, so the card shows 0%.
        val actualVal = actual?.actualAmount ?: 0.0
        // A zero budget amount yields 0 instead of dividing; e.g. 150 of 200 gives 75, and toInt
        // truncates 199 of 200 (99.5) to 99.
        val pct = if (budget.amount != 0.0) (actualVal / budget.amount * 100).toInt() else 0
        // higherIsBetter flips the test: reaching the amount is green in that case, staying at or
        // under it is green otherwise, so equality is green either way.
        val color = if (budget.higherIsBetter) {
            if (actualVal >= budget.amount) Color(0xFF4CAF50) else Color.Red
        } else {
            if (actualVal <= budget.amount) Color(0xFF4CAF50) else Color.Red
        }

        Card(
            modifier = Modifier
                .width(180.dp)
                .clickable { onTabChange("budgets") },
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(budget.name ?: stringResource(R.string.label_budget), style = MaterialTheme.typography.labelMedium, maxLines = 1)
                Text("$pct%", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = color)
                // The bar is clamped to 0..1, so 250 of 200 shows a full bar while the text reads
                // 125%.
                LinearProgressIndicator(
                    progress = (actualVal / budget.amount).toFloat().coerceIn(0f, 1f),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = color,
                    trackColor = color.copy(alpha = 0.2f)
                )
            }
        }
    }
}
