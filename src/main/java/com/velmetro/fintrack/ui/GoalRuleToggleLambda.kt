/*
 * Callback taking a Boolean that asks the captured view model to toggle the enabled state of the
 * captured goal rule.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.GoalRule

private class GoalRuleToggleLambda(
    private val viewModel: ExpenseViewModel,
    private val rule: GoalRule,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.toggleGoalRuleEnabled(rule)
    }
}
