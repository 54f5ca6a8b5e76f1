/*
 * Toggles an item's id in selectedIds: if the id is present only its first occurrence is removed,
 * otherwise it is appended.
 */
package com.velmetro.fintrack.ui

internal class MultiSelectToggle(
    private val selectedIds: MutableList<Int>,
    private val item: Pair<Int, String>
) : Function0<Unit> {
    override fun invoke() {
        if (selectedIds.contains(item.first)) selectedIds.remove(item.first) else selectedIds.add(item.first)
    }
}
