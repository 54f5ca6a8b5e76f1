/*
 * A minor head as sent to the web client, linked to its major head by id.
 */
package com.velmetro.fintrack.data

import kotlinx.serialization.Serializable

@Serializable
data class MinorHeadDto(val id: Int, val name: String, val majorHeadId: Int)
