/*
 * Builds a live list of billing-cycle summaries for every enabled account whose minor head sits
 * under the credit card major head. The outer combine turns the account and head lists into one
 * transaction flow per card. transformLatest then merges those flows into a single list. When the
 * inputs change, it drops the previous merge. Each card flow sums its transactions in the current
 * cycle into a net spend in minor units.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.MajorHead
import com.velmetro.fintrack.data.MinorHead
import com.velmetro.fintrack.domain.model.CcCycleInfo
import com.velmetro.fintrack.domain.model.calculateCcCycle
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetCcCycleInfoUseCase @Inject constructor(
    private val repository: FinanceRepository
) {
    /**
     * Any new emission from any of the three repository lists recomputes the card set and rebuilds
     * every per-card flow.
     */
    operator fun invoke(): Flow<List<CcCycleInfo>> {
        return combine(
            repository.getEnabledAccounts(),
            repository.getAllMinorHeads(),
            repository.getAllMajorHeads()
        ) { accounts: List<Account>, minorHeads: List<MinorHead>, majorHeads: List<MajorHead> ->
            // 1. Identify Credit Card Major Head ID
            val ccMajorHeadId = majorHeads.find { it.name.contains("Credit Card", ignoreCase = true) }?.id ?: 8
            
            // 2. Identify Minor Head IDs belonging to CC Major Head
            val ccMinorHeadIds = minorHeads.filter { it.majorHeadId == ccMajorHeadId }.map { it.id }.toSet()

            // 3. Filter CC Accounts
            val ccAccounts = accounts.filter { it.minorHeadId in ccMinorHeadIds }

            // Each card maps to its own Flow rather than a value, so the outer flow emits a list
            // of flows.
            ccAccounts.map { account ->
                calculateCycleInfo(account)
            }
        }.transformLatest { cyclesFlows ->
            if (cyclesFlows.isEmpty()) {
                // combine over no flows would not emit a list, so an empty list is emitted
                // directly.
                emitAll(flowOf(emptyList<CcCycleInfo>()))
            } else {
                // No list is emitted until every card flow has produced a value. After that, any
                // card's update re-emits the whole list in card order.
                emitAll(combine(cyclesFlows) { it.toList() })
            }
        }
    }

    private fun calculateCycleInfo(account: Account): Flow<CcCycleInfo> {
        // today is read once when the card flow is built, so the day counts stay fixed until the
        // upstream lists re-emit.
        val today = LocalDate.now()
        
        // Get cycle dates from account
        val cycleEndDay = account.billingCycleEnd?.toIntOrNull()
        // A missing or non-numeric day becomes null and is passed to calculateCcCycle as is.
        val cycleStartDay = account.billingCycleStart?.toIntOrNull()
        // The due day falls back to 20 when it is missing or unparsable.
        val paymentDueDay = account.paymentDueDate?.toIntOrNull() ?: 20
        
        // Calculate current cycle dates
        val dates = calculateCcCycle(today, cycleStartDay, cycleEndDay, paymentDueDay)
        val currentCycleStart = dates.currentCycleStart
        val currentCycleEnd = dates.currentCycleEnd
        val nextDueDate = dates.nextDueDate
        
        // Get transactions for the cycle and sum them in minor units
        val startDateStr = currentCycleStart.format(DateTimeFormatter.ISO_DATE)
        val endDateStr = currentCycleEnd.format(DateTimeFormatter.ISO_DATE)
        
        // The range uses ISO dates such as 2024-03-15, and each emission of the range query
        // recomputes the total.
        return repository.getAccountTransactionsByDateRange(account.id, startDateStr, endDateStr).map { transactions ->
            var totalSpendUsedMinor = 0L
            transactions.forEach { details ->
                var amountMinor = details.transaction.amountMinorUnits 
                    ?: (details.transaction.amount * 100.0).roundToLong()
                
                // A payment into this card (toAccountId is the card) or a refund booked under an
                // income category reduces spend. Any other transaction in the range, a purchase
                // from the card, adds to it.
                val isSpend = details.transaction.toAccountId != account.id && details.categoryType != "income"
                // Purchases of 1500 and 700 plus a payment of 1000 net to 1200.
                if (!isSpend) {
                    amountMinor = -amountMinor
                }
                totalSpendUsedMinor += amountMinor
            }
            
            // revolvingBalanceMinor is always 0 here.
            CcCycleInfo(
                accountId = account.id,
                accountName = account.name,
                cycleStartDate = currentCycleStart,
                cycleEndDate = currentCycleEnd,
                paymentDueDate = nextDueDate,
                daysToCycleEnd = ChronoUnit.DAYS.between(today, currentCycleEnd),
                spendUsedMinor = totalSpendUsedMinor,
                revolvingBalanceMinor = 0L,
                daysToPaymentDue = ChronoUnit.DAYS.between(today, nextDueDate)
            )
        }
    }
}
