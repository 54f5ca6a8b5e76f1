package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.FinancialInsight

/** Adds the newly generated insights and marks generation as finished. */
internal class PublishFinancialInsights(private val viewModel: ExpenseViewModel, private val insights: List<FinancialInsight>) {
    operator fun invoke() {
        // Appends rather than replaces, so it relies on StartInsightGeneration clearing first.
        viewModel.financialInsights.addAll(insights)
        viewModel.generatingInsights = false
    }
}
