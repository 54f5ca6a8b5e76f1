/*
 * Flattens the repository's detailed transactions into one TransactionWithDetails row per
 * transaction line, building a TransactionLegacy record for each line. Header values such as id,
 * date, time, note, party, merchant, subscription and invoice fields are copied onto every row of
 * that header. Amounts, currency, accounts, category, negotiation, reconciliation and fuel values
 * come from the line itself. The output re-emits a freshly built, sorted list each time the
 * repository flow emits.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.TransactionLegacy
import com.velmetro.fintrack.data.TransactionWithDetails
import com.velmetro.fintrack.domain.repository.FinanceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The repository is the only dependency and no state is kept, so each invoke simply maps the
 * repository's current detailed stream.
 */
class GetTransactionsUseCase @Inject constructor(private val repository: FinanceRepository) {
    operator fun invoke(): Flow<List<TransactionWithDetails>> {
        // A header with three lines yields three rows that share one id, date and time, so ids can
        // repeat in the output. A header with no lines yields no row. Tags become comma-joined
        // ids: tags 3 and 7 give "3,7" on every row of that header. Category and to-account names
        // and icons are null when the line has no joined category or destination account. Rows are
        // ordered newest first by date, then by time. Since sortedWith is stable, rows with equal
        // date and time keep their line order.
        return repository.getTransactionsDetailed().map { list ->
            list.flatMap { full ->
                full.lines.map { lineDetail ->
                    TransactionWithDetails(
                        // CONSTRUCT LEGACY FROM DOMAIN SPLIT ENTITIES
                        transaction = TransactionLegacy(
                            id = full.header.id,
                            date = full.header.date,
                            time = full.header.time,
                            accountId = lineDetail.line.accountId,
                            toAccountId = lineDetail.line.toAccountId,
                            categoryId = lineDetail.line.categoryId,
                            amount = lineDetail.line.amount,
                            amountMinorUnits = lineDetail.line.amountMinorUnits,
                            note = full.header.note,
                            tagIds = full.tags.joinToString(",") { it.id.toString() },
                            transactionNumber = full.header.transactionNumber,
                            partyId = full.header.partyId,
                            toPartyId = full.header.toPartyId,
                            subscriptionName = full.header.subName,
                            subscriptionFrequency = full.header.subFrequency,
                            amountOriginal = lineDetail.line.amountOriginal,
                            amountOriginalMinorUnits = lineDetail.line.amountOriginalMinorUnits,
                            currencyCode = lineDetail.line.currencyCode,
                            amountBase = lineDetail.line.amountBase,
                            amountBaseMinorUnits = lineDetail.line.amountBaseMinorUnits,
                            editedAt = full.header.editedAt,
                            isNegotiated = lineDetail.line.isNegotiated,
                            negotiationAmountOriginal = lineDetail.line.negotiationAmountOriginal,
                            negotiationAmountOriginalMinorUnits = lineDetail.line.negotiationAmountOriginalMinorUnits,
                            merchantName = full.header.merchantName,
                            isDiscretionary = lineDetail.line.isDiscretionary,
                            invoiceNumber = full.header.invoiceNumber,
                            dueDays = full.header.dueDays,
                            isReconciled = lineDetail.line.isReconciled,
                            reconciliationStatus = lineDetail.line.reconciliationStatus,
                            odometerValue = lineDetail.line.odometerValue,
                            fuelPricePerLiter = lineDetail.line.fuelPricePerLiter
                        ),
                        // MAP DETAILS FROM LINE/HEADER JOINS
                        categoryName = lineDetail.category?.name,
                        categoryType = lineDetail.category?.type,
                        categoryIcon = lineDetail.category?.icon,
                        accountName = lineDetail.account.name,
                        accountIcon = lineDetail.account.icon,
                        toAccountName = lineDetail.toAccount?.name,
                        toAccountIcon = lineDetail.toAccount?.icon,
                        partyName = full.party?.name,
                        toPartyName = full.toParty?.name
                    )
                }
            }.sortedWith(
                compareByDescending<TransactionWithDetails> { it.transaction.date }
                    .thenByDescending { it.transaction.time }
            )
        }
    }
}
