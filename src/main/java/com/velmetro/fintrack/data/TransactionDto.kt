/*
 * Carries transaction lines to and from the web client: toEntity turns a posted line into a new
 * Transaction, and toDto flattens a joined TransactionWithDetails row for reading.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

/**
 * A transaction line as the web client reads it (with the names of what it refers to) and posts
 * it (ids only; the server gives the number).
 */
@Serializable
data class TransactionDto(
    val id: Int = 0,
    val date: String,
    val time: String = "00:00",
    val accountId: Int,
    val toAccountId: Int? = null,
    val categoryId: Int? = null,
    val amount: Double,
    val note: String? = null,
    val merchantName: String? = null,
    val partyId: Int? = null,
    val toPartyId: Int? = null,
    val tagIds: String? = null,
    val currencyCode: String? = null,
    val transactionNumber: String? = null,
    val accountName: String? = null,
    val toAccountName: String? = null,
    val categoryName: String? = null,
    val partyName: String? = null
) {
    /**
     * id, transactionNumber and the name fields are dropped, so Room assigns a new id even if the
     * client sent one, and every Transaction field not listed here keeps its default.
     */
    fun toEntity() = Transaction(
        date = date, time = time, accountId = accountId, toAccountId = toAccountId, categoryId = categoryId,
        amount = amount, note = note, merchantName = merchantName, partyId = partyId, toPartyId = toPartyId,
        tagIds = tagIds, currencyCode = currencyCode
    )
}

/**
 * Only the ids, amount, text fields and the joined account, category and party names go out; the
 * category type, icons and the other stored fields stay behind.
 */
fun TransactionWithDetails.toDto() = TransactionDto(
    id = transaction.id, date = transaction.date, time = transaction.time, accountId = transaction.accountId,
    toAccountId = transaction.toAccountId, categoryId = transaction.categoryId, amount = transaction.amount,
    note = transaction.note, merchantName = transaction.merchantName, partyId = transaction.partyId,
    toPartyId = transaction.toPartyId, tagIds = transaction.tagIds, currencyCode = transaction.currencyCode,
    transactionNumber = transaction.transactionNumber, accountName = accountName, toAccountName = toAccountName,
    categoryName = categoryName, partyName = partyName
)
