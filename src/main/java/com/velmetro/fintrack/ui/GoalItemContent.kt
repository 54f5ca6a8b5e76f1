/*
 * Renders one goal as a card in a lazy list. It sums the amounts allocated to the goal, turns that
 * into a progress fraction, and attaches click and long-click handlers that write into shared
 * selection state. The same deletion-selection state decides the card's highlight colour, so a
 * long press tints the card on the next recomposition.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velmetro.fintrack.data.Goal
import com.velmetro.fintrack.data.GoalAccountAllocation

class GoalItemContent(
    private val items: List<Goal>,
    private val allocations: State<List<GoalAccountAllocation>>,
    private val selectedGoalForDeletion: MutableState<Goal?>,
    private val selectedGoal: MutableState<Goal?>,
    private val viewModel: ExpenseViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, since the goal is looked up by position.
        val goal = items[index]

        // Adds up every allocation whose goalId matches, whichever account it comes from. The
        // total is zero when none match.
        val allocatedAmount = allocations.value
            .filter { it.goalId == goal.id }.sumOf { it.allocatedAmount }

        // Progress is the allocated share clamped to 0..1. For example, 50 of a 200 target gives
        // 0.25, and 300 of 200 clamps to 1. A non-positive target gives 0 instead of dividing.
        val progress = if (goal.targetAmount > 0) {
            (allocatedAmount / goal.targetAmount).toFloat().coerceIn(0f, 1f)
        } else 0f

        val timeRemainingText = getTimeRemainingText(goal.targetDate)
        // Matching by id means another Goal instance with the same id still shows as selected.
        val isSelected = selectedGoalForDeletion.value?.id == goal.id

        // Long press marks the goal for deletion; a plain click selects it.
        val handleLongClick = remember(goal) { GoalDeletionToggle(goal, selectedGoalForDeletion) }
        val handleClick = remember(goal) { GoalSelection(goal, selectedGoalForDeletion, selectedGoal) }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .combinedClickable(
                    onClick = handleClick,
                    onLongClick = handleLongClick
                ),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) MaterialTheme.colorScheme.errorContainer.copy(
                    alpha = 0.4f
                )
                else MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            GoalCardContent(
                viewModel,
                goal,
                allocatedAmount,
                timeRemainingText,
                progress
            )
        }
    }
}
