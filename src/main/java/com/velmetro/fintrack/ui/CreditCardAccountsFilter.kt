/*
 * Keeps only the accounts whose minor head id matches one of the given credit card minor heads.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account
import com.velmetro.fintrack.data.MinorHead

class CreditCardAccountsFilter {
    // Filter accounts by credit card minor head ids
    fun filterCreditCardAccounts(accounts: List<Account>, creditCardMinorHeads: List<MinorHead>): List<Account> {
        // A set gives one quick lookup per account; duplicate ids collapse, and an empty head list
        // yields no accounts.
        val minorHeadIds = creditCardMinorHeads.map { it.id }.toSet()
        return accounts.filter { it.minorHeadId in minorHeadIds }
    }
}
