/*
 * No-argument callback that, when invoked, asks the captured view model to delete the captured
 * goal rule.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.GoalRule

private class GoalRuleDeleteLambda(
    private val viewModel: ExpenseViewModel,
    private val rule: GoalRule,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteGoalRule(rule)
    }
}
