/*
 * Holds one maintenance activity for a vehicle, with optional odometer- and month-based validity
 * fields and a deletion flag.
 */
package com.velmetro.fintrack.data

data class VehicleMaintenanceActivity(
    val id: Int = 0,
    val vehicleId: Int,
    val activityName: String,
    val dateTime: String,
    val isDirectlyUsageRelated: Boolean = true,
    val trackingType: String? = null,
    val currentOdometerAtMaintenance: Double? = null,
    val workKms: Double? = null,
    val computedValidOdometer: Double? = null,
    val workMonths: Int? = null,
    val computedValidDate: String? = null,
    val editedAt: Long = System.currentTimeMillis(),
    val isDeleted: Boolean = false
)
