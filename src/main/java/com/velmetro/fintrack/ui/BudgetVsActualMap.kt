/*
 * Turns a stream of transaction lists into a stream of summaries for one budget. On every upstream
 * emission the budget's comma-separated category and account ids are parsed again and used both to
 * select transactions and to give each kept amount a sign. The same ids are resolved to names
 * through the category and account lists given at construction, and the range pair is passed
 * through as the start and end dates.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Budget
import com.velmetro.fintrack.data.Category
import com.velmetro.fintrack.data.TransactionWithDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of transactions to a [BudgetVsActual] summary for [budget].
 */
class BudgetVsActualMap(
    private val upstream: Flow<List<TransactionWithDetails>>,
    private val budget: Budget,
    private val range: Pair<String, String>,
    private val categories: List<Category>,
    private val accounts: List<Account>
) : Flow<BudgetVsActual> {
    /**
     * Each upstream list yields exactly one emitted summary, and no state is carried from one list
     * to the next.
     */
    override suspend fun collect(collector: FlowCollector<BudgetVsActual>) {
        upstream.collect { txns ->
            val categoryIds = budget.categoryIds.split(",").mapNotNull { it.toIntOrNull() }
            // Pieces that are not integers are dropped, so "3,x,7" gives [3, 7]; a null accountIds
            // gives no accounts.
            val accountIds = budget.accountIds?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            // A transaction is kept if its category is a budget category, or if it sits on a
            // budget account and has any category; uncategorized transactions on budget accounts
            // are left out.
            val filteredTxns = txns.filter { txn ->
                txn.transaction.categoryId in categoryIds ||
                (txn.transaction.accountId in accountIds && txn.transaction.categoryId != null)
            }
            // Expenses and categorized transactions on budget accounts count positive, the rest negative
            val totalAmount = filteredTxns.sumOf { txn ->
                when {
                    txn.categoryType == "expense" -> txn.transaction.amount
                    // For example, an income of 50 in a budget category counts -50 on a non-budget
                    // account but +50 on a budget account.
                    txn.transaction.accountId in accountIds && txn.transaction.categoryId != null -> txn.transaction.amount
                    else -> -txn.transaction.amount
                }
            }
            // Ids with no matching entry are skipped, so there can be fewer names than ids.
            val categoryNames = categoryIds.mapNotNull { id -> categories.firstOrNull { it.id == id }?.name }
            val accountNames = accountIds.mapNotNull { id -> accounts.firstOrNull { it.id == id }?.name }
            // An explicit budget name wins; otherwise categories Food and Rent plus account Cash
            // give "Food, Rent, Cash".
            val displayName = budget.name ?: (categoryNames + accountNames).joinToString(", ")
            // With no kept transactions the type falls back to income.
            val budgetType = if (filteredTxns.any { it.categoryType == "expense" || it.transaction.accountId in accountIds }) "expense" else "income"
            collector.emit(
                BudgetVsActual(
                    name = displayName,
                    type = budgetType,
                    budgetAmount = budget.amount,
                    actualAmount = totalAmount,
                    duration = budget.duration,
                    higherIsBetter = budget.higherIsBetter,
                    categoryIds = categoryIds,
                    accountIds = accountIds,
                    startDate = range.first,
                    endDate = range.second
                )
            )
        }
    }
}
