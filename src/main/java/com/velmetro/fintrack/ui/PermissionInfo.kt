/*
 * Pairs a permission string with a display name and reason.
 */
package com.velmetro.fintrack.ui

data class PermissionInfo(val permission: String, val name: String, val reason: String)
