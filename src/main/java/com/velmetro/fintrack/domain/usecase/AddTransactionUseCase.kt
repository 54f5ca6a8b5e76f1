/*
 * Maps the type to a prefix, reads the last stored number for it, and inserts every line under the
 * next number. All of this runs under one lock, so the read and the insert act as a single step.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Saves the lines of one transaction under the next number of its type, numbered as
 * SaveTransaction numbers them: "EXP/2024/100000" first, then one up per prefix across years.
 */
class AddTransactionUseCase @Inject constructor(private val repository: FinanceRepository) {
    suspend operator fun invoke(type: String, lines: List<Transaction>): String = numberLock.withLock {
        val prefix = when (type) {
            "income" -> "INC"
            "expense" -> "EXP"
            "transfer" -> "TNF"
            else -> "TXN"
        }
        // "EXP/2024/100007" gives 100008, and no number or an unreadable tail gives 100000.
        val last = repository.getLastTransactionNumber(prefix)?.split("/")?.last()?.toIntOrNull() ?: 99999
        // An empty list or an unparsable date falls back to the current year.
        val year = try { LocalDate.parse(lines.first().date).year } catch (e: Exception) { LocalDate.now().year }
        val number = "$prefix/$year/${last + 1}"
        repository.insertTransactions(lines.map { it.copy(transactionNumber = number) })
        number
    }

    private companion object {
        /**
         * Held in the companion, so every instance shares one lock.
         */
        val numberLock = Mutex()
    }
}
