package com.velmetro.fintrack

import android.content.Context
import android.os.Looper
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

    fun account(id: Int, name: String, minorHeadId: Int? = null, opening: Double = 0.0, cycle: Triple<String, String, String>? = null) =
        sql(
            "INSERT INTO accounts (id, name, minorHeadId, openingBalance, isEnabled, billingCycleStart, billingCycleEnd, paymentDueDate) VALUES (?, ?, ?, ?, 1, ?, ?, ?)",
            id, name, minorHeadId, opening, cycle?.first, cycle?.second, cycle?.third
        )

    /** Lets background work finish and its results reach the main thread, up to 10 s. */
    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("condition not met in 10 s", condition())
    }

    fun category(id: Int, name: String, type: String) =
        sql("INSERT INTO categories (id, name, type, isEnabled) VALUES (?, ?, ?, 1)", id, name, type)
}
