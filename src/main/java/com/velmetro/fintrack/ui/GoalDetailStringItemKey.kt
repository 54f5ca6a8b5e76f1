/*
 * Works like the transaction key adapter, but over a list of strings.
 */
package com.velmetro.fintrack.ui

private fun GoalDetailItemKey(items: List<String>, key: (String) -> Any): (Int) -> Any =
    { index ->
        key(items[index])
    }
