/*
 * Gives every item pair a null content type, whatever its label or value.
 */
package com.velmetro.fintrack.ui

internal class AnalysisViewContentType13 {
    operator fun invoke(
        item: Pair<String, Double>,
    ): Nothing? = null
}
