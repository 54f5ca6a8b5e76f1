/*
 * Callback that asks the view model to remove the allocation joining this goal and this account,
 * passing both ids.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Goal

internal class GoalDetailRemoveAllocation(
    private val viewModel: ExpenseViewModel,
    private val goal: Goal,
    private val account: Account
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.removeGoalAllocation(this.goal.id, this.account.id)
    }
}
