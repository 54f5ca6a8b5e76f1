/*
 * Serves the account list as JSON: it takes the first emission of each of three dao flows (today's
 * balances, minor heads, all accounts), then joins them in memory by id into AccountDto objects.
 * Any exception during reading or responding is logged and answered with status 500 and the
 * exception message.
 */
package com.velmetro.fintrack.data

import android.util.Log
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun ServerManager.respondWithAccounts(context: RoutingContext) {
        try {
            // Locale.US keeps the digits ASCII in the yyyy-MM-dd key; the date itself follows the
            // device's default time zone.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val balances = dao.getAccountBalances(today).first()
            val minorHeads = dao.getAllMinorHeads().first()
            val allAccounts = dao.getAllAccounts().first()
            
            val dtos = balances.map { acc -> 
                val minorHead = minorHeads.find { acc.minorHeadId != null && it.id == acc.minorHeadId }
                // Each find scans its whole list, so cost grows with balances times heads plus
                // accounts; a missing match gives an opening balance of 0.0.
                val originalAcc = allAccounts.find { it.id == acc.id }
                AccountDto(
                    id = acc.id,
                    name = acc.name,
                    type = acc.type,
                    balance = acc.balance,
                    majorHeadId = minorHead?.majorHeadId,
                    minorHeadId = acc.minorHeadId,
                    openingBalance = originalAcc?.openingBalance ?: 0.0
                )
            }
            context.call.respond(dtos)
        } catch (e: Exception) {
            Log.e("ServerManager", "Error fetching accounts", e)
            context.call.response.status(HttpStatusCode.InternalServerError)
            context.call.respond("DB Error: ${e.message}")
        }
    }
