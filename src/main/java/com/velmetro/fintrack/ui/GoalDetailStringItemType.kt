/*
 * Maps a list index to the content type of that string entry.
 */
package com.velmetro.fintrack.ui

private fun GoalDetailItemType(
    items: List<String>,
    contentType: (String) -> Any?
): (Int) -> Any? =
    { index ->
        contentType(items[index])
    }
