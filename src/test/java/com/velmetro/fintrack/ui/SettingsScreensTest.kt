/*
 * Drives the Settings screens of MainActivity under Robolectric, one feature per test: the local
 * web server and QR pairing, SMS rules, exchange rates with base-currency changes, and secure
 * mode. Unlike ScreenTest, setUp seeds no rows; each test inserts its own. setUp only writes
 * preferences that skip the what's-new dialog and give the server this test's ports.
 */
package com.velmetro.fintrack.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velmetro.fintrack.MainActivity
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.freshWorkManager
import com.velmetro.fintrack.TestApp.receiveSms
import com.velmetro.fintrack.TestApp.sql
import com.velmetro.fintrack.TestApp.waitFor
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.DbProfileManager
import com.velmetro.fintrack.data.ServerService
import com.velmetro.fintrack.data.ServerTest.Companion.freePort
import fintrack.stubs.RatesServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val settings get() = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    /**
     * JUnit builds a new instance for each test method, so each test gets its own port; the http
     * helper and the expected server URL both use it.
     */
    private val port = freePort()

    @Before
    fun setUp() {
        // commit writes synchronously, so the dialog flag and ports are stored before any activity
        // launches. The HTTPS port comes from a second freePort call and is not used in this file.
        settings.edit().putString("whats_new_seen", "1.0").putInt("server_http_port", port).putInt("server_https_port", freePort()).commit()
    }

    @After
    fun tearDown() = AppDatabase.closeDatabase()

    /**
     * Exact text match, unlike ScreenTest.shows, so shows("Card") does not match "HDFC Card".
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Types an amount in one currency on the Add form, waits for the converted line, then leaves
     * with Back without saving.
     */
    private fun convert(amount: String, currency: String, shown: String) {
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithText("Amount").performTextInput(amount)
        compose.onNodeWithText("Currency").performScrollTo().performTextReplacement(currency)
        waitFor { shows(shown) }
        compose.onNodeWithContentDescription("Back").performClick()
    }

    private fun openSettings() {
        compose.onNodeWithContentDescription("Home").performClick()
        compose.onNodeWithText("Settings").performClick()
    }

    /**
     * Reading responseCode sends the request. Codes of 400 or more read errorStream, and a null
     * stream gives "". A refused connection throws, and the switch-off check relies on that.
     */
    private fun http(method: String, path: String, token: String? = null): Pair<Int, String> =
        (URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            responseCode to ((if (responseCode < 400) inputStream else errorStream)?.bufferedReader()?.readText().orEmpty())
        }

    @Test
    fun serverSwitchAndQrScanPairAWebClient() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings()
            // The first toggleable on Settings is taken as the server switch; Enable confirms it.
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            compose.onNodeWithText("Enable").performClick()
            // Robolectric records started services instead of running them. The test takes the
            // recorded Intent and runs create and onStartCommand itself, with flags 0 and start id
            // 1.
            val started = shadowOf(context as android.app.Application).nextStartedService
            val service = Robolectric.buildService(ServerService::class.java, started).create().startCommand(0, 1)
            waitFor { shows("http://127.0.0.1:$port") }
            assertEquals(200, http("GET", "/").first)

            // Plays the web client by opening a pairing session through the API; its sessionId is
            // what the app's scan must return.
            val session = Json.parseToJsonElement(http("POST", "/api/pairing/new").second).jsonObject.getValue("sessionId").jsonPrimitive.content
            compose.onNodeWithText("Scan QR").performClick()
            // Scan QR starts an activity for result. The test answers it directly with RESULT_OK
            // and the session id in SCAN_RESULT.
            scenario.onActivity { activity ->
                val scan = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", session))
            }
            // Once the scan has been handled, the session's status carries a token, and that
            // bearer token opens the accounts endpoint.
            val token = Json.parseToJsonElement(http("GET", "/api/pairing/$session/status").second).jsonObject.getValue("token").jsonPrimitive.content
            assertEquals(200, http("GET", "/api/accounts", token).first)

            // Switching off must close the listener so that the next request fails to connect. The
            // service built above is destroyed by hand.
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            assertTrue(runCatching { http("GET", "/") }.isFailure)
            service.destroy()
        }
    }

    @Test
    fun ruleAddedInTheDialogDecidesTheNextSmsUntilToggledOffAndDeleted() {
        account(1, "Bank")
        account(2, "HDFC Card")
        category(1, "Shopping", "expense")
        sql("INSERT INTO tags (id, name, isEnabled, trackingType) VALUES (7, 'Card', 1, 'Both')")
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.onNodeWithText("Manage rules").performScrollTo().performClick()
            compose.onNodeWithContentDescription("Add").performClick()
            compose.onNodeWithText("Name").performTextInput("Card spend")
            compose.onNodeWithText("Text containing").performTextInput("card xx1234")
            compose.onNodeWithText("Account: -").performScrollTo().performClick()
            waitFor { compose.onAllNodes(hasText("HDFC Card", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("HDFC Card", substring = true).performScrollTo().performClick()
            compose.onNodeWithText("Category: -").performScrollTo().performClick()
            waitFor { shows("Shopping") }
            compose.onNodeWithText("Shopping").performScrollTo().performClick()
            waitFor { shows("Card") }
            compose.onNodeWithText("Card").performScrollTo().performClick()
            compose.onNodeWithText("Save").performClick()
            waitFor { shows("Card spend") }
            assertEquals("Card spend", runBlocking { db().expenseDao().getAllRules().first() }.single().name)

            // The SMS says "Card XX1234" while the rule text is lower case, so the match is
            // expected to ignore case. The rule then sets account 2, category 1 and tag "7".
            receiveSms("Rs 999 spent on HDFC Card XX1234 at MALL on 05-03-24")
            waitFor { runBlocking { db().expenseDao().getAllTransactions().first() }.size == 1 }
            val byRule = runBlocking { db().expenseDao().getAllTransactions().first() }.single()
            assertEquals(Triple(2, 1, "7"), Triple(byRule.accountId, byRule.categoryId, byRule.tagIds))

            // With the rule disabled, the next SMS is still saved, but without the rule's tag, so
            // the newer row's tagIds is null.
            compose.onNodeWithContentDescription("Toggle").performClick()
            waitFor { shows("DISABLED") }
            receiveSms("Rs 500 spent on HDFC Card XX1234 at SHOP on 06-03-24")
            waitFor { runBlocking { db().expenseDao().getAllTransactions().first() }.size == 2 }
            assertEquals(null, runBlocking { db().expenseDao().getAllTransactions().first() }.last().tagIds)

            compose.onAllNodesWithContentDescription("Delete").onFirst().performClick()
            waitFor { runBlocking { db().expenseDao().getAllRules().first() }.isEmpty() }
        }
    }

    @Test
    fun ratesRefreshConvertsAmountsAndFollowsTheBaseCurrency() {
        account(1, "Bank")
        freshWorkManager()
        // The rates server's URL replaces the app's rates source before launch.
        RatesServer(0, Path.of("stubs/rates.properties")).use { rates ->
            settings.edit().putString("rates_url", rates.url()).commit()
            ActivityScenario.launch(MainActivity::class.java).use {
                openSettings()
                compose.onNodeWithText("Refresh exchange rates").performClick()
                waitFor { shows("INR · Success") }
                compose.onNodeWithText("Change base currency").performClick()
                compose.onNodeWithText("Search currency").performTextInput("USD")
                // The search field also holds "USD", so nodes with a text-input action are
                // excluded to reach the list entry.
                compose.onNode(hasText("USD") and !hasSetTextAction()).performClick()
                // Switching the base refetches the rates. Once INR is stored at 83.25 per USD,
                // converting 83.25 INR shows 1.00 USD.
                waitFor { settings.getString("exchange_rates", "")!!.contains("\"INR\":83.25") }
                compose.onNodeWithContentDescription("Back").performClick()
                convert("83.25", "INR", "= 1.00 USD")

                openSettings()
                compose.onNodeWithText("Change base currency").performClick()
                compose.onNodeWithText("Search currency").performTextInput("CHF")
                compose.onNode(hasText("CHF") and !hasSetTextAction()).performClick()
                // With CHF as base the rates server answers 404 and the failure is shown. The
                // conversion then leaves the amount unchanged: 120 GBP reads 120.00 CHF.
                waitFor { shows("Rate update failed: Rates server answered 404") }
                compose.onNodeWithContentDescription("Back").performClick()
                convert("120", "GBP", "= 120.00 CHF")
            }
        }
    }

    @Test
    fun secureModeWithAMasterPasswordLocksTheNextStart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            // The second toggleable is taken as secure mode. Typing the password, with no confirm
            // click, is expected to leave a ".xpt" file once the activity closes.
            compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
            compose.onNodeWithText("Master password").performTextInput("pw")
        }
        val plain = DbProfileManager.getProfileFile(context, DbProfileManager.defaultProfile)
        assertTrue(File(plain.path + ".xpt").exists())
        ActivityScenario.launch(MainActivity::class.java).use { waitFor { shows("Unlock") } }
    }
}
