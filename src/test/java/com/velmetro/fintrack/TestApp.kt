/*
 * Test helper that opens the app's Room database through AppDatabase.getDatabase, seeds rows with
 * raw SQL, resets WorkManager, and injects SMS broadcasts built from hand-made PDUs. Tests seed
 * data with account, category and sql, then close the database themselves in @After. receiveSms
 * and waitFor both idle Robolectric's main looper, so work posted there runs before the caller's
 * assertions.
 */
package com.velmetro.fintrack

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.core.app.ApplicationProvider
import com.velmetro.fintrack.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The app's own database for a test, opened as the app opens it, and filled with SQL. */
object TestApp {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun db() = AppDatabase.getDatabase(context, CoroutineScope(Dispatchers.IO))

    fun sql(query: String, vararg args: Any?) = db().openHelper.writableDatabase.execSQL(query, args)

    /**
     * isEnabled is always 1. A null cycle leaves the billing start, billing end and payment due
     * columns null; otherwise the triple fills them in that order.
     */
    fun account(id: Int, name: String, minorHeadId: Int? = null, opening: Double = 0.0, cycle: Triple<String, String, String>? = null) =
        sql(
            "INSERT INTO accounts (id, name, minorHeadId, openingBalance, isEnabled, billingCycleStart, billingCycleEnd, paymentDueDate) VALUES (?, ?, ?, ?, 1, ?, ?, ?)",
            id, name, minorHeadId, opening, cycle?.first, cycle?.second, cycle?.third
        )

    /** Lets background work finish and its results reach the main thread, up to 10 s. */
    fun waitFor(condition: () -> Boolean) {
        // 100 tries with 100 ms sleeps give the 10 s bound. The looper is idled after each sleep
        // so results posted in the meantime run before the next check. The final assert checks
        // once more after the last idle.
        repeat(100) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("condition not met in 10 s", condition())
    }

    fun category(id: Int, name: String, type: String) =
        sql("INSERT INTO categories (id, name, type, isEnabled) VALUES (?, ?, ?, 1)", id, name, type)

    /**
     * A fresh WorkManager with the app's configuration (HiltWorkerFactory): the host keeps
     * WorkManager's process-wide instance from test to test, where a new process would start anew.
     */
    fun freshWorkManager() {
        val app = context as FinTrackApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    /** An SMS_RECEIVED broadcast of [text], as the phone sends it, delivered to the app's receivers. */
    fun receiveSms(text: String) {
        val intent = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("919876543210", text)))
            .putExtra("format", "3gpp")
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A GSM SMS-DELIVER PDU from a numeric sender, in the 7-bit alphabet (ASCII letters, digits and punctuation). */
    private fun deliverPdu(sender: String, text: String): ByteArray {
        // Semi-octet sender: an odd-length number is padded with F, then each digit pair is
        // swapped and read as hex, so "12" becomes byte 0x21.
        val digits = (if (sender.length % 2 == 1) sender + "F" else sender).chunked(2).map { (it[1].toString() + it[0]).toInt(16).toByte() }
        val septets = text.map { it.code }
        val packed = ByteArray((septets.size * 7 + 7) / 8)
        septets.forEachIndexed { i, c ->
            val bit = i * 7
            packed[bit / 8] = (packed[bit / 8].toInt() or (c shl (bit % 8))).toByte()
            // Septet i starts at bit 7i. At offsets 0 and 1 its seven bits fit in one byte, and
            // the byte cast drops any bits past it. From offset 2 the high bits also go into the
            // next byte: septet 1, at bit 7, puts its low bit in byte 0 and its other six bits in
            // byte 1.
            if (bit % 8 > 1) packed[bit / 8 + 1] = (packed[bit / 8 + 1].toInt() or (c shr (8 - bit % 8))).toByte()
        }
        val timestamp = byteArrayOf(0x42, 0x30, 0x50, 0x21, 0x00, 0x00, 0x00)
        // The length byte after the first two header bytes is the sender's digit count. The byte
        // before the packed text is the septet count, not the packed byte count.
        return byteArrayOf(0x00, 0x04, sender.length.toByte(), 0x91.toByte()) + digits + byteArrayOf(0x00, 0x00) +
            timestamp + byteArrayOf(septets.size.toByte()) + packed
    }
}
