/*
 * Contract between the use cases and the data layer: flows keep delivering fresh lists, suspend
 * functions act once, and the two SMS lists are plain reads.
 */
package com.velmetro.fintrack.domain.repository

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.Budget
import com.velmetro.fintrack.data.Category
import com.velmetro.fintrack.data.MajorHead
import com.velmetro.fintrack.data.MinorHead
import com.velmetro.fintrack.data.Rule
import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.data.TransactionWithDetails
import com.velmetro.fintrack.data.TransactionWithLinesAndDetails
import kotlinx.coroutines.flow.Flow

/**
 * The data of the active database profile. Flows follow a profile switch.
 */
interface FinanceRepository {
    /**
     * ProcessSmsUseCase takes the first of these as its last-resort account.
     */
    fun getEnabledAccounts(): Flow<List<Account>>
    fun getAllMinorHeads(): Flow<List<MinorHead>>
    fun getAllMajorHeads(): Flow<List<MajorHead>>
    fun getAllCategories(): Flow<List<Category>>
    fun getAllBudgets(): Flow<List<Budget>>
    fun getAllRules(): Flow<List<Rule>>
    fun getAllTransactionsWithDetails(): Flow<List<TransactionWithDetails>>

    /** Transactions into or out of the account dated from [startDate] to [endDate] (yyyy-MM-dd). */
    fun getAccountTransactionsByDateRange(accountId: Int, startDate: String, endDate: String): Flow<List<TransactionWithDetails>>

    /** Each transaction as a header with its lines (rows sharing a number), parties and tags. */
    fun getTransactionsDetailed(): Flow<List<TransactionWithLinesAndDetails>>

    /**
     * Returns null when no number with this prefix exists, and AddTransactionUseCase then starts
     * at 100000.
     */
    suspend fun getLastTransactionNumber(prefix: String): String?
    suspend fun insertTransactions(transactions: List<Transaction>)

    /** The currency marks and keywords that tell a bank SMS (settings "sms_currencies", "sms_keywords"). */
    fun getSmsCurrencies(): List<String>
    /**
     * Blank entries are dropped, so either list may be empty, and ProcessSmsUseCase then saves
     * nothing.
     */
    fun getSmsKeywords(): List<String>
}
