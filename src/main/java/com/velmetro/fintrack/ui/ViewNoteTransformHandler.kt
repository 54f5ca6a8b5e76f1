/*
 * Turns pinch-zoom and drag gestures into updates on scale and offset states owned by the caller.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler for [ViewNoteScreen]: detects pan/zoom transform
 * gestures and updates the [scale] and [offset].
 */
internal class ViewNoteTransformHandler(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    /**
     * detectTransformGestures keeps handling gesture after gesture until the pointer input is
     * cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        // Zoom factors multiply, so 1.0 × 1.5 × 1.2 gives 1.8, with no bound applied; drag amounts
        // add to the offset. Rotation and centroid are ignored.
        detectTransformGestures(
            onGesture = { _, dragAmount, zoomFactor, _ ->
                scale.floatValue *= zoomFactor
                offset.value += dragAmount
            },
        )
    }
}
