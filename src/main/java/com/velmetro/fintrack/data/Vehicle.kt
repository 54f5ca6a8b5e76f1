/*
 * Holds one vehicle's registration details and its odometer, fuel and mileage figures, with every
 * numeric figure defaulting to zero.
 */
package com.velmetro.fintrack.data

data class Vehicle(
    val id: Int = 0,
    val name: String,
    val estimatedMileage: Double = 0.0,
    val regDate: String,
    val regExpiryDate: String,
    val regCertNo: String? = null,
    val chassisNo: String? = null,
    val engineNo: String? = null,
    val fuelCategoryId: Int? = null,
    val currentOdometer: Double = 0.0,
    val fuelLeft: Double = 0.0,
    val lastRefuelOdometer: Double = 0.0,
    val estimatedRunCapability: Double = 0.0,
    val mileage: Double = 0.0,
    val editedAt: Long = System.currentTimeMillis(),
    val isDeleted: Boolean = false
)
