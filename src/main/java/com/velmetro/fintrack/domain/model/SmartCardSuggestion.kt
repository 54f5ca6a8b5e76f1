package com.velmetro.fintrack.domain.model

/** The card to use today, with a message that says why. */
data class SmartCardSuggestion(
    val accountId: Int,
    val message: String
)
