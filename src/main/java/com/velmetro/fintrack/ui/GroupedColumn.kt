/*
 * Names a column, its chart label, and the months it groups.
 */
package com.velmetro.fintrack.ui

data class GroupedColumn(val label: String, val chartLabel: String, val months: List<String>)
