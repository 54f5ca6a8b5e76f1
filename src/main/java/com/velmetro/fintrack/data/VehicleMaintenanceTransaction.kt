/*
 * Pairs a maintenance id with one transaction number as a plain value.
 */
package com.velmetro.fintrack.data

data class VehicleMaintenanceTransaction(
    val maintenanceId: Int,
    val transactionNumber: String
)
