/*
 * Saves one transaction posted over HTTP: the body is read as a TransactionDto, classified as a
 * transfer, an expense or its category's type, and stored with a number of the form
 * prefix/year/sequence. Reading the last number and inserting both run under dbWriteMutex, so
 * concurrent saves cannot read the same last number. A save answers 201 after notifying on the
 * main thread, and any exception answers 500 with its message.
 */
package com.velmetro.fintrack.data

import android.util.Log
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveNullable
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal suspend fun ServerManager.saveTransaction(context: RoutingContext) {
    val call = context.call
    try {
        val dto = call.receiveNullable<TransactionDto>() ?: throw io.ktor.server.plugins.CannotTransformContentToTypeException(kotlin.reflect.typeOf<TransactionDto>())
        
        // 1. Determine Universal Type
        val type = if (dto.toAccountId != null) "transfer" 
                   else if (dto.categoryId == null) "expense"
                   else {
                       // Only the first emission of the categories flow is used, and an unknown
                       // categoryId falls back to "expense".
                       val allCats = dao.getAllCategories().first()
                       allCats.find { it.id == dto.categoryId }?.type ?: "expense"
                   }

        // 2. Generate Universal Number (Synchronized via Mutex)
        val prefix = when(type) {
            "income" -> "INC"
            "expense" -> "EXP"
            "transfer" -> "TNF"
            else -> "TXN"
        }

        // Serialize number generation and insert
        dbWriteMutex.withLock {
            val lastNum = dao.getLastTransactionNumber(prefix)
            // Without a previous number the sequence starts at 100000
            val nextSeq = if (lastNum != null) {
                val parts = lastNum.split("/")
                // The segment after the last slash is the sequence, so 100041 gives 100042, while
                // an unparsable segment gives 100000.
                parts.last().toIntOrNull() ?: 99999
            } else 99999
            
            // An unparsable date falls back to the current year.
            val yearStr = try { java.time.LocalDate.parse(dto.date).year } catch(e: Exception) { java.time.LocalDate.now().year }
            val universalNumber = "$prefix/$yearStr/${nextSeq + 1}"

            val entity = dto.toEntity().copy(transactionNumber = universalNumber)
            dao.insertTransaction(entity)
        }
        // Notify UI of change
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            notifyTransactionSaved()
        }
        call.response.status(HttpStatusCode.Created)
        call.respond("Saved")
    } catch (e: Exception) {
        Log.e("ServerManager", "Save fail", e)
        call.response.status(HttpStatusCode.InternalServerError)
        call.respond("Save Fail: ${e.message}")
    }
}
