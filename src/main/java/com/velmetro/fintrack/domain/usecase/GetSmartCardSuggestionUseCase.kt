/*
 * Turns the stream of credit-card cycle info into a single card suggestion, which is rebuilt on
 * each emission of that stream.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.domain.model.SmartCardSuggestion
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSmartCardSuggestionUseCase @Inject constructor(
    private val getCcCycleInfoUseCase: GetCcCycleInfoUseCase
) {
    operator fun invoke(): Flow<SmartCardSuggestion?> {
        return getCcCycleInfoUseCase().map { infos ->
            // Simple logic: Find card with most days left
            infos.maxByOrNull { it.interestFreeDaysLeft }?.let {
                SmartCardSuggestion(it.accountId, "Use '${it.accountName}' for ${it.interestFreeDaysLeft} interest-free days.")
            }
        }
    }
}
