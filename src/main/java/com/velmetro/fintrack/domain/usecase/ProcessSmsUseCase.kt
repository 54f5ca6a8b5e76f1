/*
 * Runs a message through a fixed sequence: keyword gate, amount, rule, type, merchant, classifier
 * training, account, then one save through AddTransactionUseCase. Rules and history are read fresh
 * and the classifiers built anew on every call, so nothing learned carries over. Every early exit
 * returns null before anything is written.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.domain.ai.AccountClassifier
import com.velmetro.fintrack.domain.ai.CategoryClassifier
import com.velmetro.fintrack.domain.ai.MerchantClassifier
import com.velmetro.fintrack.domain.repository.FinanceRepository
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Turns a bank SMS into a transaction. A message with none of the SMS keywords, or no amount after
 * one of the SMS currencies, is no transaction and saves nothing. The first enabled rule whose
 * sender and text match decides type, accounts, category, parties and tags; the classifiers,
 * trained on the stored transactions (the category one on those of the same type), fill the
 * account, category and merchant it leaves open.
 */
class ProcessSmsUseCase @Inject constructor(
    private val repository: FinanceRepository,
    private val addTransactionUseCase: AddTransactionUseCase
) {
    /** Returns the number the transaction was saved under, or null when nothing was saved. */
    suspend operator fun invoke(sender: String, body: String, timestamp: Long): String? {
        val text = body.lowercase()
        // An empty keyword list makes none true, so nothing is saved.
        if (repository.getSmsKeywords().none { text.contains(it.lowercase()) }) return null
        val currencies = repository.getSmsCurrencies().joinToString("|") { Regex.escape(it) }
        // With no marks the group would be empty and would match before any number.
        if (currencies.isEmpty()) return null
        // "Rs.1,250.50 debited" gives 1250.5. The lookbehind rejects a mark inside a word such as
        // "yours", only the first match counts, and zero is refused.
        val amount = Regex("(?<![A-Za-z])(?:$currencies)\\.?\\s*([0-9][0-9,]*(?:\\.[0-9]+)?)", RegexOption.IGNORE_CASE)
            .find(body)?.groupValues?.get(1)?.replace(",", "")?.toDoubleOrNull()?.takeIf { it > 0 } ?: return null

        // The first enabled match in the order the rules arrive wins. An empty textContaining fits
        // every message, and a null msgFrom fits every sender.
        val rule = repository.getAllRules().first().firstOrNull { rule ->
            rule.isEnabled && text.contains(rule.textContaining.lowercase()) &&
                (rule.msgFrom == null || sender.contains(rule.msgFrom, ignoreCase = true))
        }
        // "refunded" counts as credit through "refund", but any "debited" makes the message an
        // expense.
        val isCredit = Regex("credited|received|deposited|refund").containsMatchIn(text) && !text.contains("debited")
        val type = rule?.type ?: if (isCredit) "income" else "expense"
        // "paid at CORNER CAFE on Monday" gives "CORNER CAFE", because the lazy group stops before
        // on, via, ref, using, for, a comma, a period or the end.
        val merchant = MERCHANT.find(body)?.groupValues?.get(1)?.trim()

        val history = repository.getAllTransactionsWithDetails().first()
        val categories = CategoryClassifier()
        val accounts = AccountClassifier()
        val merchants = MerchantClassifier()
        history.forEach {
            val trainText = listOfNotNull(it.transaction.merchantName, it.transaction.note).joinToString(" ")
            // Only rows of the chosen type train the category classifier, so its guess belongs to
            // that type.
            if (it.categoryType == type) it.transaction.categoryId?.let { id -> categories.train(trainText, it.transaction.amount, id) }
            accounts.train(trainText, it.transaction.amount, it.transaction.accountId)
            it.transaction.merchantName?.let { name -> merchants.train(trainText, it.transaction.amount, name) }
        }
        val clue = listOfNotNull(merchant, body).joinToString(" ")
        // With no enabled account as a last resort, nothing is saved.
        val accountId = rule?.accountId ?: accounts.predict(clue, amount)
            ?: repository.getEnabledAccounts().first().firstOrNull()?.id ?: return null
        // Date and HH:mm follow the device's time zone when the message is processed.
        val dateTime = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())

        return addTransactionUseCase(
            type,
            listOf(
                Transaction(
                    date = dateTime.toLocalDate().toString(),
                    time = dateTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    accountId = accountId,
                    toAccountId = rule?.toAccountId,
                    categoryId = if (type == "transfer") null else rule?.categoryId ?: categories.predict(clue, amount),
                    amount = amount,
                    note = body,
                    tagIds = rule?.tags,
                    partyId = rule?.fromPartyId,
                    toPartyId = rule?.toPartyId,
                    merchantName = merchant ?: merchants.predict(clue, amount)
                )
            )
        )
    }

    private companion object {
        /** "... at AMAZON on ...", "... to Ravi Kumar via ..." */
        val MERCHANT = Regex("\\b(?:at|to|towards|from)\\s+([A-Za-z][A-Za-z0-9&.' -]*?)(?=\\s+(?:on|via|ref|using|for)\\b|[.,]|$)", RegexOption.IGNORE_CASE)
    }
}
