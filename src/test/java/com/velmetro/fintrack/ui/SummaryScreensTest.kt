package com.velmetro.fintrack.ui

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velmetro.fintrack.MainActivity
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import com.velmetro.fintrack.TestApp.waitFor
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.Transaction
import java.time.YearMonth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SummaryScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val thisMonth = YearMonth.now()

    @Before
    fun setUp() {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("whats_new_seen", "1.0").commit()
        account(1, "Bank")
        category(1, "Food", "expense")
    }

    @After
    fun tearDown() = AppDatabase.closeDatabase()

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun tx(date: String, amount: Double, merchant: String, number: String? = null, party: Int? = null, to: Int? = null) = runBlocking {
        db().expenseDao().insertTransaction(
            Transaction(date = date, accountId = 1, toAccountId = to, categoryId = if (to == null) 1 else null, amount = amount,
                merchantName = merchant, transactionNumber = number, partyId = party)
        ).toInt()
    }

    private fun open(entry: String) {
        compose.onNodeWithContentDescription("Home").performClick()
        compose.onNodeWithText(entry).performClick()
    }

    @Test
    fun historyMovesByMonthAndNarrowsToADateRange() {
        tx(thisMonth.atDay(2).toString(), 10.0, "Bakery")
        tx(thisMonth.atDay(5).toString(), 20.0, "Grocer")
        tx(thisMonth.minusMonths(1).atDay(3).toString(), 30.0, "Florist")
        ActivityScenario.launch(MainActivity::class.java).use {
            open("Transactions")
            waitFor { shows("Bakery") && shows("Grocer") }
            assertEquals(false, shows("Florist"))
            compose.onAllNodes(hasContentDescription(""))[0].performClick()
            waitFor { shows("Florist") && !shows("Bakery") }

            compose.onNodeWithContentDescription("Filter").performClick()
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(thisMonth.atDay(4).toString())
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(thisMonth.atDay(6).toString())
            compose.onNodeWithText("Apply").performClick()
            waitFor { shows("Grocer") && !shows("Bakery") && !shows("Florist") }
        }
    }

    @Test
    fun twoSelectedTransactionsAreDeleted() {
        tx(thisMonth.atDay(1).toString(), 10.0, "Bakery")
        tx(thisMonth.atDay(2).toString(), 20.0, "Grocer")
        tx(thisMonth.atDay(3).toString(), 30.0, "Florist")
        ActivityScenario.launch(MainActivity::class.java).use {
            open("Transactions")
            waitFor { shows("Florist") }
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText("Multi-select").performClick()
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onAllNodes(isToggleable())[1].performClick()
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.onNodeWithText("Delete").performClick()
            waitFor { runBlocking { db().expenseDao().getAllTransactions().first() }.size == 1 }
        }
        assertEquals("Bakery", runBlocking { db().expenseDao().getAllTransactions().first() }.single().merchantName)
    }

    @Test
    fun crossReferenceShowsAnInvoiceWithTheTransferThatClearedIt() {
        account(2, "Supplier")
        sql("INSERT INTO parties (id, name, openingBalance, isEnabled) VALUES (1, 'Acme', 0, 1)")
        val invoice = tx(thisMonth.atDay(1).toString(), 500.0, "Acme", number = "EXP/2026/100001", party = 1)
        val transfer = tx(thisMonth.atDay(2).toString(), 200.0, "Acme", number = "TNF/2026/100001", party = 1, to = 2)
        sql("INSERT INTO invoice_clearances (invoiceId, transferId, amount) VALUES (?, ?, ?)", invoice, transfer, 200.0)
        ActivityScenario.launch(MainActivity::class.java).use {
            open("Transactions")
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText("Cross reference").performClick()
            waitFor { shows("EXP/2026/100001") }
            compose.onNodeWithText("200.00 / 300.00").assertExists()
            compose.onNodeWithText("TNF/2026/100001", substring = true).performClick()
            waitFor { shows(" TNF/2026/100001") }
        }
    }

    @Test
    fun assetsShowMajorHeadTotalsAndDrillToMinorHeadsAndAccounts() {
        sql("INSERT INTO major_heads (id, name) VALUES (1, 'Bank Accounts')")
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (1, 'Savings', 1, 1), (2, 'Current', 1, 1), (3, 'Cards', 8, 1)")
        account(3, "HDFC Savings", minorHeadId = 1, opening = 1000.0)
        account(4, "SBI Savings", minorHeadId = 1, opening = 500.0)
        account(5, "ICICI Current", minorHeadId = 2, opening = 250.0)
        account(6, "Visa", minorHeadId = 3, opening = -400.0)
        ActivityScenario.launch(MainActivity::class.java).use {
            open("Assets")
            waitFor { shows("Bank Accounts") }
            compose.onNode(hasText("Bank Accounts") and hasText("1,750.00")).assertExists()
            compose.onNode(hasText("Credit Card") and hasText("-400.00")).assertExists()
            compose.onNodeWithText("Bank Accounts").performClick()
            compose.onNode(hasText("Savings") and hasText("1,500.00")).assertExists()
            compose.onNodeWithText("Savings").performClick()
            waitFor { shows("HDFC Savings") }
            listOf("HDFC Savings", "1,000.00", "SBI Savings", "500.00").forEach { assertTrue(it, shows(it)) }
        }
    }
}
