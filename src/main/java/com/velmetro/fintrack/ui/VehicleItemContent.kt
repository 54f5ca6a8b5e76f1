/*
 * Renders one vehicle row of a lazy list as a VehicleCard, routing select, edit and delete actions
 * into shared MutableState holders and the view model.
 */
package com.velmetro.fintrack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmetro.fintrack.data.Vehicle

class VehicleItemContent(
    private val items: List<Vehicle>,
    private val viewModel: ExpenseViewModel,
    private val selectedVehicle: MutableState<Vehicle?>,
    private val editingVehicle: MutableState<Vehicle?>,
    private val showAddVehicleDialog: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        // Keyed on item, so the callback is rebuilt only when the vehicle at this index changes.
        val onSelect = remember(item) { { selectedVehicle.value = item } }
        val onEdit = remember(item) {
            {
                // The vehicle is stored before the dialog flag is set, so the dialog finds it on
                // opening.
                editingVehicle.value = item
                showAddVehicleDialog.value = true
            }
        }
        val onDelete = remember(viewModel, item) { { viewModel.deleteVehicle(item) } }
        VehicleCard(
            vehicle = item,
            onSelect = onSelect,
            onEdit = onEdit,
            onDelete = onDelete
        )
    }
}
