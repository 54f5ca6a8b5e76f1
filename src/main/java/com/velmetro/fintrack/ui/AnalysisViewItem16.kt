/*
 * Renders one analysis row whose colour, icon and tap action all depend on the analysis type held
 * in type. During composition it reads the category, balance and tag lists from the passed State
 * objects. It also finds the row's position in data and passes everything to
 * analysisViewContent1_4_2. A tap writes the row label into showTagDetailList, accountsSubTab or
 * showDetailList, chosen by the type at the moment of the tap.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.AccountBalance
import com.velmetro.fintrack.data.Category

internal class AnalysisViewItem16(
    private val items: List<Pair<String, Double>>,
    private val data: List<Pair<String, Double>>,
    private val expenseLabel: String,
    private val incomeLabel: String,
    private val accountLabel: String,
    private val onAccountLoanLabel: String,
    private val tagsLabel: String,
    private val tags: State<List<String>>,
    private val merchantsLabel: String,
    private val type: MutableState<String>,
    private val allCategories: State<List<Category>>,
    private val balances: State<List<AccountBalance>>,
    private val showTagDetailList: MutableState<String?>,
    private val accountsSubTab: MutableState<String?>,
    private val showDetailList: MutableState<String?>,
    private val chartColors: List<Color>,
    private val viewModel: ExpenseViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        val item = items[idx]
        val label = item.first
        val value = item.second
        // Returns -1 when the label is not in data, and that -1 is passed on unchanged.
        val chartIndex = data.indexOfFirst { it.first == label }
        // This branch compares type against the literal strings "Accounts" and "On Account
        // (Loan)", not the label parameters. Those types get green for values >= 0 and red
        // otherwise, and every other type uses the theme's onSurface colour.
        val color =
            if (type.value == "Accounts") {
                if (value >= 0) (Color(0xff4caf50)) else (Color.Red)
            } else if (type.value ==
                "On Account (Loan)" ||
                type.value == "Accounts"
            ) {
                if (value >= 0) (Color(0xff4caf50)) else (Color.Red)
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        // Expense and income rows look up a category by name, and account and loan rows look up a
        // balance by name. A missing match, or any other type, falls back to a default emoji.
        val icon =
            if (type.value == expenseLabel || type.value == incomeLabel) {
                (allCategories.value.find { category -> category.name == label }?.icon
                    ?: "📁")
            } else if (type.value == accountLabel || type.value == onAccountLoanLabel) {
                (balances.value.find { ab -> ab.name == label }?.icon ?: "🏦")
            } else {
                "📁"
            }
        // The fill is the row colour at 5% alpha, so onSurface rows get a faint neutral fill.
        val containerColor = color.copy(alpha = 0.05f)
        val shape = RoundedCornerShape(12.dp)
        // Opens the matching detail view for the current analysis type
        val onClick = remember(tagsLabel, tags, label, accountLabel, merchantsLabel) {
            {
                // type.value is read when the tap happens, not when the lambda is remembered, so
                // the current type decides the action. A type matching none of the three labels
                // makes the tap do nothing. If two labels are equal, the first matching branch
                // wins.
                when (type.value) {
                    // A tag row opens its detail only if its label is still in the current tag
                    // list.
                    tagsLabel -> if (label in tags.value) showTagDetailList.value = label
                    accountLabel -> accountsSubTab.value = label
                    merchantsLabel -> showDetailList.value = label
                }
            }
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp)
                .clickable(onClick = onClick),
            shape = shape,
            color = containerColor,
        ) {
            // chartIndex and color go to the content, which receives the same colour that tints
            // the surface.
            analysisViewContent1_4_2(chartColors, chartIndex, icon, label, viewModel, value, color)
        }
    }
}
