/*
 * Replaces the stored exchange rates in one pass. It reads the settings, fetches on the IO
 * dispatcher, checks that every rate parses as a number, then writes the rates and a timestamp in
 * one edit. Any exception ends in failure output, which WorkManager does not retry. That includes
 * a connection error, a non-200 status, bad JSON or a missing "rates" key, and in every such case
 * the previous rates stay as they were.
 */
package com.velmetro.fintrack.data

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Fetches the exchange rates for the base currency (setting "base_currency") from the rates
 * address (setting "rates_url", answered as {"base": "...", "rates": {"EUR": 0.92, ...}}) and
 * stores them as "exchange_rates" (JSON: units of each currency per unit of the base currency).
 * Progress "status" while it runs; output "error" when it fails.
 */
@HiltWorker
class RateUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: FinanceRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val settings = applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val base = settings.getString("base_currency", "INR") ?: "INR"
        setProgress(workDataOf("status" to "Fetching rates for $base..."))
        return try {
            val body = withContext(Dispatchers.IO) {
                // The stored address is used whole, with the base appended as the base query
                // parameter.
                val conn = URL("${settings.getString("rates_url", DEFAULT_URL)}?base=$base").openConnection() as HttpURLConnection
                conn.connectTimeout = 10_000
                conn.readTimeout = 10_000
                if (conn.responseCode != 200) throw Exception("Rates server answered ${conn.responseCode}")
                conn.inputStream.bufferedReader().use { it.readText() }
            }
            val rates = Json.parseToJsonElement(body).jsonObject.getValue("rates").jsonObject
            // Each value is parsed only so a non-numeric entry throws and stops the save; a quoted
            // number still passes, because content drops the quotes.
            rates.values.forEach { it.jsonPrimitive.content.toDouble() }
            setProgress(workDataOf("status" to "Saving ${rates.size} rates..."))
            // Only the rates object is stored, not the base it was fetched for.
            settings.edit().putString("exchange_rates", rates.toString())
                .putLong("exchange_rates_updated", System.currentTimeMillis()).apply()
            Result.success()
        } catch (e: Exception) {
            Result.failure(workDataOf("error" to "Rate update failed: ${e.message}"))
        }
    }

    companion object {
        const val DEFAULT_URL = "http://127.0.0.1:8099/latest"
    }
}
