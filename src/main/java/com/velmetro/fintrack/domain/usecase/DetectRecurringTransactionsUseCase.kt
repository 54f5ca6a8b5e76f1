/*
 * Re-derives the recurring list on each emission of all transactions. Non-transfer, non-income
 * rows are bucketed, and each bucket with enough evenly spaced dates becomes one entry projected a
 * mean gap ahead. Entries come out soonest first.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.domain.model.RecurringTransaction
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Finds payments that repeat: the same payee (merchant, else note, else category) from the same
 * account for the same amount, seen at least three times at intervals within three days of their
 * mean, a week or more apart.
 */
class DetectRecurringTransactionsUseCase @Inject constructor(private val repository: FinanceRepository) {
    operator fun invoke(): Flow<List<RecurringTransaction>> = repository.getAllTransactionsWithDetails().map { all ->
        all.filter { it.transaction.toAccountId == null && it.categoryType != "income" }
            .groupBy {
                // With no merchant, note or category name the payee is "", so such rows of one
                // account and amount share a bucket.
                val payee = it.transaction.merchantName ?: it.transaction.note ?: it.categoryName ?: ""
                Triple(payee.trim().lowercase(), it.transaction.accountId, it.transaction.amount)
            }
            .values.mapNotNull { group ->
                val sorted = group.sortedBy { it.transaction.date }
                if (sorted.size < 3) return@mapNotNull null
                val dates = sorted.map { LocalDate.parse(it.transaction.date) }
                // Dates are yyyy-MM-dd, so the string sort above is chronological. Gaps of 31 and
                // 28 days give a mean of 29.5, and both are within 3, so the interval rounds to 30
                // and the next date falls 30 days after the last.
                val gaps = dates.zipWithNext { a, b -> ChronoUnit.DAYS.between(a, b) }
                val mean = gaps.average()
                if (mean < 7 || gaps.any { abs(it - mean) > 3 }) return@mapNotNull null
                val interval = Math.round(mean)
                RecurringTransaction(sorted.last(), sorted.size, interval, dates.last().plusDays(interval))
            }
            .sortedBy { it.nextDate }
    }
}
