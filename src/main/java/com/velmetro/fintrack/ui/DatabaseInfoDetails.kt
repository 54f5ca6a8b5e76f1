/*
 * Immutable snapshot of a database file's location, size, modification time, version, journal
 * mode, table count, per-entity record totals and encryption flag, with size and time already
 * formatted as text.
 */
package com.velmetro.fintrack.ui

data class DatabaseInfoDetails(
    val path: String,
    val sizeFormatted: String,
    val lastModifiedFormatted: String,
    val version: Int,
    val journalMode: String,
    val tableCount: Int,
    val totalTransactions: Long,
    val totalLines: Long,
    val totalAccounts: Long,
    val totalCategories: Long,
    val totalTags: Long,
    val totalLoans: Long,
    val totalBudgets: Long,
    val totalNotes: Long,
    val totalParties: Long,
    val isEncryptedAtRest: Boolean
)
