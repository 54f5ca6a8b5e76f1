/*
 * Toggles a tag's id in the snapshot selection list: a present id is removed and an absent one is
 * appended, so [2] toggled with 4 gives [2,4].
 */
package com.velmetro.fintrack.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.velmetro.fintrack.data.Tag

internal class TagSelectionToggle(
    private val selectedTagIds: SnapshotStateList<Int>,
    private val tag: Tag
) : Function0<Unit> {
    override fun invoke() {
        if (selectedTagIds.contains(tag.id)) selectedTagIds.remove(tag.id) else selectedTagIds.add(
            tag.id
        )
    }
}
