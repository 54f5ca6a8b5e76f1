/*
 * Takes one snapshot of the transactions and one of the budget figures. It then builds up to three
 * kinds of insight in a fixed order: month comparison, top category, and budgets over.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.FinancialInsight
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first

/**
 * Insights from the data: this month's spending against last month's, the category spent on most
 * this month, and every budget that is over.
 */
class GenerateFinancialInsightsUseCase @Inject constructor(
    private val repository: FinanceRepository,
    private val getBudgetPerformanceUseCase: GetBudgetPerformanceUseCase
) {
    suspend operator fun invoke(today: LocalDate = LocalDate.now()): List<FinancialInsight> {
        // Only expense-category rows that are not transfers count as spending here.
        val expenses = repository.getAllTransactionsWithDetails().first()
            .filter { it.categoryType == "expense" && it.transaction.toAccountId == null }
        // YearMonth prints yyyy-MM, a prefix of every yyyy-MM-dd date in that month.
        val thisMonth = YearMonth.from(today).toString()
        val lastMonth = YearMonth.from(today).minusMonths(1).toString()
        val current = expenses.filter { it.transaction.date.startsWith(thisMonth) }
        val spent = current.sumOf { it.transaction.amount }
        val before = expenses.filter { it.transaction.date.startsWith(lastMonth) }.sumOf { it.transaction.amount }
        val insights = mutableListOf<FinancialInsight>()
        // Skipped when last month had no spending, which also avoids dividing by zero.
        if (before > 0) {
            // 1200 against 1000 gives 20, which reads "up 20%". 995 against 1000 gives -0.5, which
            // rounds to 0 and reads "up 0%".
            val change = ((spent - before) / before * 100).roundToInt()
            val direction = if (change >= 0) "up" else "down"
            insights += FinancialInsight("Monthly spending", "Spending is $direction ${abs(change)}%% on last month (%.2f against %.2f).".format(spent, before))
        }
        // No spending this month yields no entry, and rows without a category name pool under
        // "Uncategorized".
        current.groupBy { it.categoryName ?: "Uncategorized" }
            .mapValues { (_, rows) -> rows.sumOf { it.transaction.amount } }
            .maxByOrNull { it.value }
            ?.let { (name, amount) -> insights += FinancialInsight("Top category", "$name takes the most this month: %.2f.".format(amount)) }
        // Negative variance also includes higher-is-better budgets whose actual is under their
        // amount.
        getBudgetPerformanceUseCase(today).first().filter { it.variance < 0 }.forEach {
            insights += FinancialInsight("Budget over", "${it.name} is over by %.2f (%.2f of %.2f).".format(-it.variance, it.actual, it.budget))
        }
        return insights
    }
}
