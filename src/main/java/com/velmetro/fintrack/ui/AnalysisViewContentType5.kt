/*
 * Gives every item pair a null content type, whatever its label or value.
 */
package com.velmetro.fintrack.ui

internal class AnalysisViewContentType5 {
    operator fun invoke(
        item: Pair<String, Double>,
    ): Nothing? = null
}
