/*
 * Draws the string at index as a tappable 45dp circular cell in a lazy list. Selection is shared
 * through iconState: a tap stores this cell's string, and each cell compares its own string with
 * that value to pick the highlight, so cells with equal strings highlight together.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ItemContent (private val items:List<String>, private var iconState: MutableState<String>) {
    @Composable
    operator fun invoke(lazyItemScope:LazyItemScope, index:Int){
        // Index must lie within items, otherwise the lookup throws IndexOutOfBoundsException.
        val icon = items[index]
        val defaultSize = 45.dp
        // Clip comes before background and clickable, so the highlight and ripple stay circular;
        // padding comes last, so it shrinks only the text area and not the tap target.
        Box(
            modifier = Modifier
                .size(defaultSize)
                .clip(CircleShape)
                .background(
                    if (iconState.value == icon) MaterialTheme.colorScheme.primaryContainer
                    else Color.Transparent
                )
                .clickable { iconState.value = icon }
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = icon, fontSize = 24.sp)
        }
    }
}
