package com.velmetro.fintrack.ui

/** Marks insight generation as finished without publishing insights. */
internal class StopInsightGeneration(private val viewModel: ExpenseViewModel) {
    operator fun invoke() {
        // financialInsights is left as StartInsightGeneration cleared it.
        viewModel.generatingInsights = false
    }
}
