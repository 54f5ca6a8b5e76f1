/*
 * Sorts Account objects by comparing their name fields with compareValues.
 */
package com.velmetro.fintrack.ui

import com.velmetro.fintrack.data.Account

class AccountNameComparator<T> : Comparator<Account> {
            override fun compare(a: Account, b: Account) = compareValues(a.name, b.name)
        }
