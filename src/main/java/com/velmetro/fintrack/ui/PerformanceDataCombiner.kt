/*
 * Builds a performance dashboard for one inclusive date range from six lists and emits it once to
 * a flow collector. The range is expanded into one ISO date string per day, and each day-level map
 * is keyed by those strings so that days without activity still get a value. Daily metrics
 * (income, expense, networth and the percentage rates) come first. Budget totals, per-month budget
 * trends and per-category month comparisons follow. All these parts read the same transaction
 * list, and only the major heads are fetched from the DAO during the call.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Budget
import com.velmetro.fintrack.data.Category
import com.velmetro.fintrack.data.MajorHead
import com.velmetro.fintrack.data.MinorHead
import com.velmetro.fintrack.data.Party
import com.velmetro.fintrack.data.TransactionWithDetails
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * startDate and endDate must be ISO dates such as yyyy-MM-dd, because they are both parsed with
 * LocalDate and compared as strings against transaction dates.
 */
class PerformanceDataCombiner(
    private val startDate: String,
    private val endDate: String,
    private val expenseViewModel: ExpenseViewModel
) {
    /**
     * Meant as a flow-combining lambda: values must hold, in this order, transactions, accounts,
     * minor heads, budgets, categories and parties, because each slot is cast by its position.
     */
    suspend operator fun invoke(
        collector: FlowCollector<PerformanceDashboardData?>,
        values: Array<Any>
    ) {
        val transactions = values[0] as List<TransactionWithDetails>
        val accounts = values[1] as List<Account>
        val minorHeads = values[2] as List<MinorHead>
        val allBudgets = values[3] as List<Budget>
        val allCategories = values[4] as List<Category>
        val allParties = values[5] as List<Party>

        // Precompute date set
        val start: LocalDate = LocalDate.parse(startDate)
        // LocalDate.parse throws on text that is not an ISO date, so a bad range stops the emit.
        val end: LocalDate = LocalDate.parse(endDate)
        // Holds every day from start to end inclusive; an end before start leaves it empty, and
        // then every daily map and the month list are empty too.
        val dateSet: MutableList<String> = mutableListOf()
        var cur: LocalDate = start
        while (!cur.isAfter(end)) {
            dateSet.add(cur.format(DateTimeFormatter.ISO_DATE))
            cur = cur.plusDays(1)
        }

        val metrics: List<PerformanceMetricData> = buildList {
            // Income
            val incomeByDate: Map<String, List<TransactionWithDetails>> =
                transactions.filter { it.categoryType == "income" }.groupBy { it.transaction.date }
            // Only days that have income get an entry; other days are read later as 0.0.
            val dailyIncome = mutableMapOf<String, Double>()
            for ((date, txns) in incomeByDate) {
                dailyIncome[date] = txns.sumOf { it.transaction.amount }
            }
            // Expense
            val expenseByDate: Map<String, List<TransactionWithDetails>> =
                transactions.filter { it.categoryType == "expense" }.groupBy { it.transaction.date }
            val dailyExpense = mutableMapOf<String, Double>()
            for ((date, txns) in expenseByDate) {
                dailyExpense[date] = txns.sumOf { it.transaction.amount }
            }
            // SavingsRate
            val dailySavingsRate: Map<String, Double> = dateSet.associateWith { date ->
                val income = dailyIncome[date] ?: 0.0
                val expense = dailyExpense[date] ?: 0.0
                // Income 200 and expense 150 give (200 - 150) / 200 * 100 = 25%; a day with no
                // income reports 0 rather than dividing by zero.
                if (income > 0) ((income - expense) / income) * 100.0 else 0.0
            }
            // InvestmentRate
            val allMajorHeads = expenseViewModel.dao.getAllMajorHeads().first() as List<MajorHead>
            // Takes the first major head whose name contains "Investment" in any case; null
            // disables investment matching.
            val majorHeadInvestment = allMajorHeads.find { it.name.contains("Investment", ignoreCase = true) }?.id
            // Investment means an uncategorised transfer whose destination account's minor head
            // belongs to that major head; with no such major head nothing is investment.
            val investmentTxns = transactions.filter { txn ->
                val tx = txn.transaction
                // Each check searches accounts and minor heads linearly, so the cost grows with
                // transactions × minor heads × accounts.
                tx.categoryId == null && tx.toAccountId != null && majorHeadInvestment != null && minorHeads.find { mh ->
                    accounts.find { acc -> acc.id == tx.toAccountId }?.minorHeadId == mh.id
                }?.majorHeadId == majorHeadInvestment
            }
            val dailyInvestment = mutableMapOf<String, Double>()
            for ((date, txns) in investmentTxns.groupBy { it.transaction.date }) {
                dailyInvestment[date] = txns.sumOf { it.transaction.amount }
            }
            val dailyInvestmentRate: Map<String, Double> = dateSet.associateWith { date ->
                val income = dailyIncome[date] ?: 0.0
                val investment = dailyInvestment[date] ?: 0.0
                // Investment 30 against income 200 gives 15%; a day without income reports 0.
                if (income > 0) (investment / income) * 100.0 else 0.0
            }
            // Debt-to-Income
            val debtTxns = transactions.filter { txn ->
                txn.transaction.subName?.startsWith("LOAN:") == true
            }
            val dailyDebt = mutableMapOf<String, Double>()
            for ((date, txns) in debtTxns.groupBy { it.transaction.date }) {
                dailyDebt[date] = txns.sumOf { it.transaction.amount }
            }
            val dailyDebtToIncome: Map<String, Double> = dateSet.associateWith { date ->
                val income = dailyIncome[date] ?: 0.0
                val debt = dailyDebt[date] ?: 0.0
                // Loan transactions of 50 against income 200 give 25% for that day.
                if (income > 0) (debt / income) * 100.0 else 0.0
            }

            // Opening balances of all accounts (except "On Account") and of enabled parties
            val openingBalance = accounts.sumOf { if (it.name == "On Account") 0.0 else it.openingBalance } +
                allParties.filter { it.isEnabled }.sumOf { it.openingBalance }

            // Calculate the total networth as of the start date (before the range)
            // All transactions up to (but not including) 'start'
            var initialNetworth: Double
            // Compares ISO date strings as text, which orders them correctly while every date uses
            // the same yyyy-MM-dd width.
            run {
                val startDateLocal = LocalDate.parse(startDate)
                val dayBeforeStart = startDateLocal.minusDays(1).toString()
                var incomeSum = 0.0
                for (txn in transactions) {
                    if (txn.transaction.date <= dayBeforeStart && txn.categoryType == "income") {
                        incomeSum += txn.transaction.amount
                    }
                }
                var expenseSum = 0.0
                for (txn in transactions) {
                    if (txn.transaction.date <= dayBeforeStart && txn.categoryType == "expense") {
                        expenseSum += txn.transaction.amount
                    }
                }
                // Serves only as the "previous" value for the first day of the range, so that
                // day's change percentage has a base.
                initialNetworth = openingBalance + incomeSum - expenseSum
            }

            // Networth: cumulative total up to each date in the range
            val dailyNetworth: MutableMap<String, Double> = mutableMapOf()
            // NetworthChange: % change from the previous day's networth
            val dailyNetworthChange: MutableMap<String, Double> = mutableMapOf()
            var networth = initialNetworth
            // Every day rescans all transactions from the beginning and recomputes the total, so
            // the running value does not depend on earlier iterations.
            for (date in dateSet) {
                val prev = networth
                // Add all income up to and including this date
                var incomeUpToDate = 0.0
                for (txn in transactions) {
                    if (txn.transaction.date <= date && txn.categoryType == "income") {
                        incomeUpToDate += txn.transaction.amount
                    }
                }
                // Subtract all expense up to and including this date
                var expenseUpToDate = 0.0
                for (txn in transactions) {
                    if (txn.transaction.date <= date && txn.categoryType == "expense") {
                        expenseUpToDate += txn.transaction.amount
                    }
                }
                networth = openingBalance + incomeUpToDate - expenseUpToDate
                dailyNetworth[date] = networth
                // prev 1000 and networth 1050 give +5%; a zero previous networth reports 0 to
                // avoid dividing by zero.
                dailyNetworthChange[date] = if (prev == 0.0) 0.0 else ((networth - prev) / prev) * 100.0
            }
            // Add metrics
            add(PerformanceMetricData("Income", dateSet.associateWith { dailyIncome[it] ?: 0.0 }))
            add(PerformanceMetricData("Expense", dateSet.associateWith { dailyExpense[it] ?: 0.0 }))
            // Networth is a point-in-time balance, so a period takes its last day; the rate
            // metrics below are averaged instead.
            add(PerformanceMetricData("Networth", dailyNetworth, aggregation = MetricAggregation.LAST))
            add(PerformanceMetricData("Savings Rate", dailySavingsRate, "%", MetricAggregation.AVERAGE))
            add(PerformanceMetricData("Networth Change", dailyNetworthChange, "%", MetricAggregation.AVERAGE))
            add(PerformanceMetricData("Investment Rate", dailyInvestmentRate, "%", MetricAggregation.AVERAGE))
            add(PerformanceMetricData("Debt-to-Income", dailyDebtToIncome, "%", MetricAggregation.AVERAGE))
        }

        // Each budget is measured over the whole dashboard range, whatever its own duration field
        // says.
        val budgetPerformances = allBudgets.map { budget ->
            val budgetCategories = budget.categoryIds.split(",").mapNotNull { it.toIntOrNull() }.toSet()
            // Counts any transaction in one of the budget's categories, whatever its category
            // type, dated within the inclusive range.
            val spent = transactions.filter { txn ->
                txn.transaction.date >= startDate && txn.transaction.date <= endDate &&
                    txn.transaction.categoryId in budgetCategories
            }.sumOf { it.transaction.amount }
            val remaining = budget.amount - spent
            // A budget of 500 with 600 spent gives remaining -100 and -20%; a non-positive budget
            // amount reports 0%.
            val remainingPercent = if (budget.amount > 0) (remaining / budget.amount) * 100.0 else 0.0

            BudgetPerformanceData(
                budgetName = budget.name ?: "Budget",
                duration = budget.duration,
                budgetAmount = budget.amount,
                spentAmount = spent,
                remainingAmount = remaining,
                remainingPercent = remainingPercent,
                budgetId = budget.id
            )
        }

        // The first seven characters form a yyyy-MM key; distinct keeps the months in range order.
        val months = dateSet.map { it.substring(0, 7) }.distinct()
        val budgetTrends = allBudgets.map { budget ->
            val budgetCategories = budget.categoryIds.split(",").mapNotNull { it.toIntOrNull() }.toSet()
            // Spending is matched by month prefix, so months only partly covered by the range
            // still count every transaction in that month that the list contains.
            val monthlyPerformances: Map<String, BudgetPerformanceData> = months.associateWith { month ->
                val spent = transactions.filter { txn ->
                    txn.transaction.date.startsWith(month) && txn.transaction.categoryId in budgetCategories
                }.sumOf { it.transaction.amount }
                val remaining = budget.amount - spent
                val remainingPercent = if (budget.amount > 0) (remaining / budget.amount) * 100.0 else 0.0
                // The monthly entries use "Budget" as the fallback name, while the trend itself
                // falls back to "Budget" followed by the id.
                BudgetPerformanceData(
                    budgetName = budget.name ?: "Budget",
                    duration = budget.duration,
                    budgetAmount = budget.amount,
                    spentAmount = spent,
                    remainingAmount = remaining,
                    remainingPercent = remainingPercent,
                    budgetId = budget.id
                )
            }
            BudgetTrendData(
                budgetId = budget.id,
                budgetName = budget.name ?: "Budget ${budget.id}",
                monthlyPerformance = monthlyPerformances
            )
        }

        // Category performance: monthly spending per category with month-over-month and year-over-year changes
        val categoryPerformances = allCategories.map { category ->
            val categoryId = category.id
            // Each month's first day is rebuilt from its key so that the previous-month and
            // previous-year keys are computed with LocalDate arithmetic.
            val monthlyMetrics: Map<String, CategoryMetricData> = months.associateWith { month ->
                val monthStart = LocalDate.parse("$month-01")
                // Subtracting a month from the first of January rolls into December of the year
                // before.
                val prevMonth = monthStart.minusMonths(1).toString().substring(0, 7)
                val prevYear = monthStart.minusYears(1).toString().substring(0, 7)
                // Current month spending
                val spent = transactions.filter { txn ->
                    txn.transaction.date.startsWith(month) && txn.transaction.categoryId == categoryId
                }.sumOf { it.transaction.amount }
                // Previous month spending
                val prevSpent = transactions.filter { txn ->
                    txn.transaction.date.startsWith(prevMonth) && txn.transaction.categoryId == categoryId
                }.sumOf { it.transaction.amount }
                // Previous year same month spending
                val prevYearSpent = transactions.filter { txn ->
                    txn.transaction.date.startsWith(prevYear) && txn.transaction.categoryId == categoryId
                }.sumOf { it.transaction.amount }
                // Spent 120 against 100 last month gives a delta of 20 and 20%; with nothing spent
                // last month the percentage stays 0.
                val monthOverMonthDelta = spent - prevSpent
                val monthOverMonthPercent = if (prevSpent > 0) (monthOverMonthDelta / prevSpent) * 100.0 else 0.0
                // Year-over-year gives only the amount and the delta, with no percentage.
                val yearOverYearDelta = spent - prevYearSpent
                CategoryMetricData(
                    currentSpent = spent,
                    monthOverMonthDelta = monthOverMonthDelta,
                    monthOverMonthPercent = monthOverMonthPercent,
                    yearOverYearSpent = prevYearSpent,
                    yearOverYearDelta = yearOverYearDelta
                )
            }
            CategoryPerformanceData(
                categoryId = categoryId,
                categoryName = category.name,
                monthlyMetrics = monthlyMetrics
            )
        }

        val dashboard: PerformanceDashboardData = PerformanceDashboardData(
            performanceMetrics = metrics,
            budgetPerformances = budgetPerformances,
            budgetTrends = budgetTrends,
            categoryPerformances = categoryPerformances
        )
        // Emits exactly one dashboard for this set of inputs and never emits null.
        collector.emit(dashboard)
    }
}
