package com.velmetro.fintrack.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An SMS rule: a message from msgFrom (any sender when null) that contains textContaining is
 * recorded with this rule's type, accounts, category, parties and tags (comma-separated).
 */
@Entity(tableName = "rules")
data class Rule(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val msgFrom: String?,
    val textContaining: String,
    val type: String,
    val categoryId: Int?,
    val accountId: Int?,
    val toAccountId: Int?,
    val fromPartyId: Int?,
    val toPartyId: Int?,
    val msgTo: String?,
    val tags: String?,
    val isEnabled: Boolean = true
)
