package com.velmetro.fintrack.ui

/** Marks insight generation as running, clears previous insights and shows the overlay. */
internal class StartInsightGeneration(private val viewModel: ExpenseViewModel) {
    operator fun invoke() {
        viewModel.generatingInsights = true
        // Clear any previously generated insights
        viewModel.financialInsights.clear()
        // Cleared before showing, so the overlay opens without the previous run's insights.
        viewModel.showInsightsOverlay = true
    }
}
