/*
 * Draws one row, chosen by index, of a mixed list of categories and accounts inside a lazy list.
 * Each row shows a CategoryItem in a box that animates size changes, followed by a divider.
 * Editing clears the view model's other editing targets before setting this row's item and calling
 * the matching callback. Delete stores the item in shared state for a later confirmation step, and
 * toggle flips its enabled status through the view model.
 */
package com.velmetro.fintrack.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velmetro.fintrack.R
import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Category

class ManageCategoriesItemContent(
    private val items: List<Any>,
    private val incomeLabel: String,
    private val expenseLabel: String,
    private val viewModel: ExpenseViewModel,
    private val onEditCategory: () -> Unit,
    private val onEditAccount: () -> Unit,
    private val showDeleteConfirm: MutableState<Any?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        Box(
            modifier = Modifier.animateContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Items that are neither Category nor Account leave the box empty, but the divider
            // below still draws.
            when (item) {
                is Category -> {
                    // Only a type of exactly "income" gets the income label; any other value shows
                    // the expense label.
                    CategoryItem(
                        name = item.name,
                        typeLabel = if (item.type == "income") incomeLabel else expenseLabel,
                        isEnabled = item.isEnabled,
                        icon = item.icon,
                        onEdit = { viewModel.editingAccount = null; viewModel.editingParty = null; viewModel.editingCategory = item; onEditCategory() },
                        onDelete = { showDeleteConfirm.value = item },
                        onToggle = { viewModel.toggleCategoryEnabled(item) }
                    )
                }
                is Account -> {
                    // Edit clears the category and party targets so only this account is being
                    // edited.
                    CategoryItem(
                        name = item.name,
                        typeLabel = stringResource(R.string.label_account),
                        isEnabled = item.isEnabled,
                        icon = item.icon,
                        onEdit = { viewModel.editingCategory = null; viewModel.editingParty = null; viewModel.editingAccount = item; onEditAccount() },
                        onDelete = { showDeleteConfirm.value = item },
                        onToggle = { viewModel.toggleAccountEnabled(item) }
                    )
                }
            }
        }
        Divider()
    }
}
