/*
 * Derives budget figures from two flows, all budgets and all transactions, recomputing every
 * budget whenever either emits. invoke measures each budget over the period holding today, and
 * trend measures it month by month with the amount prorated. Both rely on actual to sum matching
 * transactions in a date range and on performance to turn budget and actual into variance figures.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.Budget
import com.velmetro.fintrack.data.TransactionWithDetails
import com.velmetro.fintrack.domain.model.BudgetPerformanceData
import com.velmetro.fintrack.domain.model.BudgetTrendData
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Budget against actual. A transaction counts toward a budget by its category, or by a budget
 * account when it has a category; expenses and account matches add, other categories subtract.
 * variance is what is left (budget - actual), or, when higher is better, actual - budget.
 */
class GetBudgetPerformanceUseCase @Inject constructor(private val repository: FinanceRepository) {

    /** Each budget over its current period ("Monthly", "Quarterly" or "Yearly"; other durations count as monthly). */
    operator fun invoke(today: LocalDate = LocalDate.now()): Flow<List<BudgetPerformanceData>> =
        combine(repository.getAllBudgets(), repository.getAllTransactionsWithDetails()) { budgets, txns ->
            budgets.map { budget ->
                val start = when (budget.duration) {
                    "Yearly" -> today.withDayOfYear(1)
                    "Quarterly" -> today.withMonth((today.monthValue - 1) / 3 * 3 + 1).withDayOfMonth(1)
                    else -> today.withDayOfMonth(1)
                }
                // In May a Quarterly budget starts in month (5-1)/3*3+1 = 4, so it runs April 1 to
                // June 30; each end is the day before the next period begins.
                val end = when (budget.duration) {
                    "Yearly" -> start.plusYears(1).minusDays(1)
                    "Quarterly" -> start.plusMonths(3).minusDays(1)
                    else -> start.plusMonths(1).minusDays(1)
                }
                performance(budget, budget.amount, actual(budget, txns, start, end))
            }
        }

    /** Each budget month by month over the last [months] months, keyed "yyyy-MM", the budget spread evenly over its months. */
    fun trend(months: Int, today: LocalDate = LocalDate.now()): Flow<List<BudgetTrendData>> =
        combine(repository.getAllBudgets(), repository.getAllTransactionsWithDetails()) { budgets, txns ->
            budgets.map { budget ->
                val perMonth = budget.amount / when (budget.duration) { "Yearly" -> 12; "Quarterly" -> 3; else -> 1 }
                // Counting back from months-1 to 0 puts the oldest month first, and associate
                // keeps that order; a months value of 0 or less gives an empty map.
                val monthData = (months - 1 downTo 0).associate { back ->
                    val month = YearMonth.from(today).minusMonths(back.toLong())
                    // A Yearly budget of 1200 is measured against 100 in each month.
                    month.toString() to performance(budget, perMonth, actual(budget, txns, month.atDay(1), month.atEndOfMonth()))
                }
                BudgetTrendData(budget.id, name(budget), monthData)
            }
        }

    private fun actual(budget: Budget, txns: List<TransactionWithDetails>, start: LocalDate, end: LocalDate): Double {
        // Blank and non-numeric ids are skipped, and a null accountIds means no account matches.
        val categoryIds = budget.categoryIds.split(",").mapNotNull { it.trim().toIntOrNull() }
        val accountIds = budget.accountIds?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
        // Comparing date strings works because yyyy-MM-dd sorts like the dates, and both ends are
        // included.
        return txns.filter { it.transaction.date in start.toString()..end.toString() }
            .filter { it.transaction.categoryId in categoryIds || (it.transaction.accountId in accountIds && it.transaction.categoryId != null) }
            .sumOf {
                // A category 5 budget with 300 of expenses and a 50 income refund in that category
                // gives 250, while a row matched by account always adds.
                if (it.categoryType == "expense" || it.transaction.accountId in accountIds) it.transaction.amount else -it.transaction.amount
            }
    }

    private fun performance(budget: Budget, amount: Double, actual: Double): BudgetPerformanceData {
        // Budget 500 and actual 650 give variance -150 and -30%, or +150 and +30% when
        // higherIsBetter. A zero budget reports 0% instead of dividing by zero.
        val variance = if (budget.higherIsBetter) actual - amount else amount - actual
        return BudgetPerformanceData(
            name = name(budget),
            duration = budget.duration,
            budget = amount,
            actual = actual,
            variance = variance,
            variancePercent = if (amount == 0.0) 0.0 else variance / amount * 100,
            budgetId = budget.id
        )
    }

    /**
     * An unnamed budget with id 7 shows as "Budget 7".
     */
    private fun name(budget: Budget) = budget.name ?: "Budget ${budget.id}"
}
