/*
 * Each call returns a fresh array of nulls with one slot per flow in the array given at
 * construction.
 */
package com.velmetro.fintrack.ui

import kotlinx.coroutines.flow.Flow

class BudgetVsActualArrayFactory(
    private val flowArray: Array<Flow<*>>
) : () -> Array<BudgetVsActual?> {
    override fun invoke(): Array<BudgetVsActual?> = arrayOfNulls(flowArray.size)
}
