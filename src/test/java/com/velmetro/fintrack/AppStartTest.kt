/*
 * Runs the app under Robolectric end to end. A seeded database must reach the home list, and the
 * what's-new dialog must appear only on the first start. Secure mode must encrypt the profile on
 * exit and demand the master password next time, and a bank SMS broadcast must become a stored
 * transaction. Activities are launched by hand through ActivityScenario, while TestApp helpers
 * seed rows and poll with waitFor.
 */
package com.velmetro.fintrack

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.receiveSms
import com.velmetro.fintrack.TestApp.waitFor
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.EncryptedPrefsHelper
import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.ui.ExpenseViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty compose rule attaches to whatever activity ActivityScenario launches instead of
     * starting one itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppDatabase.closeDatabase()

    /**
     * Seeds account 1, expense category 1 and one 42.0 transaction with a merchant, the rows the
     * home list is expected to show.
     */
    private fun seed() = runBlocking {
        account(1, "Bank")
        category(1, "Food", "expense")
        db().expenseDao().insertTransaction(Transaction(date = "2024-01-02", accountId = 1, categoryId = 1, amount = 42.0, merchantName = "Coffee House"))
    }

    @Test
    fun homeListsTheTransactionsAndWhatsNewShowsOnce() {
        seed()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("What's new").assertIsDisplayed()
            compose.onNodeWithText("OK").performClick()
            waitFor { compose.onAllNodes(hasText("Food")).fetchSemanticsNodes().isNotEmpty() }
            // The summary line is date, account and merchant joined with " · ", as TransactionRow
            // builds it.
            compose.onNodeWithText("2024-01-02 · Bank · Coffee House").assertIsDisplayed()
            scenario.onActivity { assertTrue(ViewModelProvider(it)[ExpenseViewModel::class.java].allTransactions.value.isNotEmpty()) }
        }
        // A second start in the same test must skip the what's-new dialog, so its dismissal has to
        // persist across launches.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { compose.onAllNodes(hasText("Food")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(0, compose.onAllNodes(hasText("What's new")).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun secureModeLocksTheNextStartUntilTheRightPassword() {
        seed()
        // commit() writes synchronously, so the setting is on disk before the activity starts.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("secure_mode_enabled", true).commit()
        EncryptedPrefsHelper.putString("remote_master_password", "s3cret")
        // Starting and closing once with secure mode on must leave a .xpt file beside the plain
        // profile database.
        ActivityScenario.launch(MainActivity::class.java).close()
        val plain = DbProfileManager.getProfileFile(context, DbProfileManager.defaultProfile)
        assertTrue(File(plain.path + ".xpt").exists())

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Unlock").performClick()
            compose.onNodeWithText("Master password").performTextInput("wrong")
            compose.onNodeWithText("Decrypt & open").performClick()
            // The wrong password is reported by a toast, so the test polls until one appears
            // before checking its text.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Decryption Failed: Incorrect Master Password", ShadowToast.getTextOfLatestToast())

            compose.onNodeWithText("Master password").performTextInput("s3cret")
            compose.onNodeWithText("Decrypt & open").performClick()
            waitFor { compose.onAllNodes(hasText("Food")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun bankSmsBroadcastAddsATransaction() {
        // Only an account exists here. The parsed SMS must yield exactly one transaction with its
        // amount and merchant taken from the message text.
        account(1, "Bank")
        receiveSms("INR 450 debited from A/c XX9999 at SWIGGY on 05-03-24")
        waitFor { runBlocking { db().expenseDao().getAllTransactions().first() }.isNotEmpty() }
        val saved = runBlocking { db().expenseDao().getAllTransactions().first() }.single()
        assertEquals(450.0, saved.amount, 0.0)
        assertEquals("SWIGGY", saved.merchantName)
    }
}
