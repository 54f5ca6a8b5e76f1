package com.velmetro.fintrack.ui

/**
 * Click callback that reports the drill-down row's label, item.first, to onItemClick.
 */
internal class DrillDownItemClick(
    private val onItemClick: Function1<String, Unit>,
    private val item: Pair<String, Double>
) : Function0<Unit> {
    override fun invoke() {
        onItemClick.invoke(item.first)
    }
}
