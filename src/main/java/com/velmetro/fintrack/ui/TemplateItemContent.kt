/*
 * Renders the row for the template at a given index: a clickable ListItem whose click action is
 * built from onSelected and that template, followed by a divider.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.velmetro.fintrack.data.Template

// One clickable row per template, followed by a divider.
private class TemplateItemContent(
    private val items: List<Template>,
    private val onSelected: (Template) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val template = items[index]
        // The click action is remembered with onSelected and template as keys, so it is rebuilt
        // only when either changes.
        ListItem(
            headlineContent = TemplateHeadlineContent(template),
            modifier = Modifier.clickable(
                onClick = remember(onSelected, template) { TemplateClickAction(onSelected, template) }
            )
        )
        Divider()
    }
}
