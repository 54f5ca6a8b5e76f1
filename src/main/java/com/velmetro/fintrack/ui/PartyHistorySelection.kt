/*
 * Stores the party's id and name as one pair in the shared state, replacing any earlier selection.
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.MutableState

import com.velmetro.fintrack.data.PartyBalance

internal class PartyHistorySelection(
    private val party: PartyBalance,
    private val selectedPartyForHistory: MutableState<Pair<Int, String>?>
) : Function0<Unit> {
    override fun invoke() {
        selectedPartyForHistory.value = party.id to party.name
    }
}
