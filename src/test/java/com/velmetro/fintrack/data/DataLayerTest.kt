/*
 * Robolectric tests that drive the expense DAO and DbProfileManager against the app's real
 * database, seeded through TestApp's SQL helpers and the DAO itself. Queries are mostly read with
 * first() on their flows; the note list is instead collected live to see each change. Every test
 * ends with AppDatabase.closeDatabase().
 */
package com.velmetro.fintrack.data

import android.content.Context
import android.net.Uri
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @After
    fun tearDown() = AppDatabase.closeDatabase()

    /**
     * Wraps the suspend insert in runBlocking so setup reads as plain calls; to sets the receiving
     * account of a transfer.
     */
    private fun addTransaction(date: String, account: Int, amount: Double, category: Int? = null, to: Int? = null, number: String? = null) =
        runBlocking {
            db().expenseDao().insertTransaction(
                Transaction(date = date, accountId = account, toAccountId = to, categoryId = category, amount = amount, transactionNumber = number)
            )
        }

    @Test
    fun balancesCountWhatFlowsInAndOutUpToTheDate() = runBlocking {
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (?, ?, ?, ?)", 1, "Cards", 8, 1)
        account(1, "Bank", opening = 1000.0)
        account(2, "Visa", minorHeadId = 1)
        category(1, "Salary", "income")
        category(2, "Food", "expense")
        addTransaction("2024-01-05", 1, 500.0, category = 1)
        addTransaction("2024-01-10", 1, 200.0, category = 2)
        addTransaction("2024-01-15", 1, 100.0, to = 2)
        addTransaction("2024-01-20", 2, 30.0)
        addTransaction("2024-02-01", 1, 50.0, category = 2)

        // By Jan 31, Bank is 1000 opening + 500 salary − 200 food − 100 transferred out = 1200.
        // Visa gets the 100 transfer and loses the uncategorised 30, leaving 70. The Feb 1 date
        // also takes in the 50 food spend, so Bank drops to 1150.
        val january = db().expenseDao().getAccountBalances("2024-01-31").first().associateBy { it.name }
        assertEquals(1200.0, january.getValue("Bank").balance, 0.001)
        assertEquals(70.0, january.getValue("Visa").balance, 0.001)
        assertEquals("Credit Card", january.getValue("Visa").type)
        val february = db().expenseDao().getAccountBalances("2024-02-01").first().associateBy { it.name }
        assertEquals(1150.0, february.getValue("Bank").balance, 0.001)
    }

    @Test
    fun lastNumberIsTheHighestSequenceUnderThePrefix() = runBlocking {
        account(1, "Bank")
        addTransaction("2024-05-01", 1, 1.0, number = "EXP/2024/99999")
        addTransaction("2023-05-01", 1, 1.0, number = "EXP/2023/100000")
        addTransaction("2024-05-02", 1, 1.0, number = "MEXP/2024/100500")
        addTransaction("2024-05-03", 1, 1.0, number = "INC/2024/100700")
        val dao = db().expenseDao()
        // The highest sequence wins over the newest date: 100000 from 2023 beats 99999 from 2024.
        // MEXP numbers do not count under EXP, and a prefix with no numbers gives null.
        assertEquals("EXP/2023/100000", dao.getLastTransactionNumber("EXP"))
        assertEquals("MEXP/2024/100500", dao.getLastTransactionNumber("MEXP"))
        assertNull(dao.getLastTransactionNumber("TNF"))
    }

    @Test
    fun noteListFollowsUpsertAndDelete() = runBlocking {
        val dao = db().expenseDao()
        // An unlimited channel keeps the collector from suspending, so every emission queues in
        // order and each receive sees the list after one write. The collection never ends on its
        // own, hence job.cancel().
        val lists = Channel<List<Note>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.IO) { dao.getAllNotes().collect { lists.send(it) } }
        withTimeout(10_000) {
            assertEquals(emptyList<Note>(), lists.receive())
            // Id 0 lets the database assign one. The received copy carries that id, so the next
            // upsert updates the note rather than adding another.
            dao.upsertNote(Note(0, "Rent", "Pay on 5th", "text", null, 1L, null, null))
            val saved = lists.receive().single()
            dao.upsertNote(saved.copy(title = "Rent due"))
            assertEquals("Rent due", lists.receive().single().title)
            dao.deleteNote(saved)
            assertEquals(emptyList<Note>(), lists.receive())
        }
        job.cancel()
    }

    @Test
    fun profileLeftInSecureModeIsEncryptedAndOpensOnlyWithItsPassword() = runBlocking {
        account(1, "Bank")
        // With secure mode on and a master password stored, switching away from the default
        // profile encrypts it. The plain file is replaced by one with the .xpt suffix, and the new
        // active profile starts empty.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("secure_mode_enabled", true).commit()
        EncryptedPrefsHelper.putString("remote_master_password", "s3cret")
        val plain = DbProfileManager.getProfileFile(context, DbProfileManager.defaultProfile)

        DbProfileManager.createNewProfile(context, "Second")
        assertFalse(plain.exists())
        assertTrue(File(plain.path + ".xpt").exists())
        assertTrue(DbProfileManager.isProfileEncrypted(context, DbProfileManager.profiles.value.first { it.id == "default" }))
        assertEquals(emptyList<Account>(), db().expenseDao().getAllAccounts().first())

        // A wrong password fails and leaves the encrypted file in place. The right one reopens the
        // default profile with its data.
        assertTrue(DbProfileManager.decryptAndSwitchProfile(context, "default", "wrong").isFailure)
        assertTrue(File(plain.path + ".xpt").exists())

        assertTrue(DbProfileManager.decryptAndSwitchProfile(context, "default", "s3cret").isSuccess)
        assertEquals("default", DbProfileManager.activeProfileId.value)
        assertEquals(listOf("Bank"), db().expenseDao().getAllAccounts().first().map { it.name })
    }

    @Test
    fun closeAndSaveWritesTheDatabaseToTheDestination() = runBlocking {
        val unsaved = DbProfileManager.createNewProfile(context, "Unsaved")
        account(1, "Cash")
        // A destination whose folder does not exist leaves the profile's file in place.
        DbProfileManager.closeAndSaveProfile(context, unsaved, Uri.fromFile(File(context.cacheDir, "no-such-folder/unsaved.db")))
        assertTrue(DbProfileManager.getProfileFile(context, unsaved).exists())

        val profile = DbProfileManager.createNewProfile(context, "Trip")
        account(1, "Wallet")
        val dest = File(context.cacheDir, "trip.db")

        DbProfileManager.closeAndSaveProfile(context, profile, Uri.fromFile(dest))

        // The first 15 bytes of an SQLite file are its header text. After a good save the
        // profile's own file is gone and the default profile is active again.
        assertEquals("SQLite format 3", String(dest.readBytes().copyOfRange(0, 15)))
        assertFalse(DbProfileManager.getProfileFile(context, profile).exists())
        assertEquals("default", DbProfileManager.activeProfileId.value)
    }
}
