/*
 * Checks the summary screens reached from the Home menu against rows inserted into the database
 * before MainActivity launches. It covers the month-by-month history with a date-range filter,
 * multi-select delete, the invoice cross-reference after a clearing transfer, and Assets totals by
 * head. tx always books to account 1 and category 1 from ScreenTest.seed.
 */
package com.velmetro.fintrack.ui

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velmetro.fintrack.MainActivity
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import com.velmetro.fintrack.TestApp.waitFor
import com.velmetro.fintrack.data.Transaction
import java.time.YearMonth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SummaryScreensTest : ScreenTest() {
    /**
     * Dates are built from the current month so that they fall inside the history's default month
     * view.
     */
    private val thisMonth = YearMonth.now()


    /**
     * Inserts through the DAO, skipping the form; number and party stay null unless given.
     */
    private fun tx(date: String, amount: Double, merchant: String, number: String? = null, party: Int? = null) = runBlocking {
        db().expenseDao().insertTransaction(
            Transaction(date = date, accountId = 1, categoryId = 1, amount = amount, merchantName = merchant, transactionNumber = number, partyId = party)
        )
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
            // The first node with an empty content description is taken as the previous-month
            // control; after it, only last month's Florist shows.
            compose.onAllNodes(hasContentDescription(""))[0].performClick()
            waitFor { shows("Florist") && !shows("Bakery") }

            compose.onNodeWithContentDescription("Filter").performClick()
            // The first two text fields are the from and to dates. The range from the 4th to the
            // 6th keeps Grocer on the 5th and drops Bakery on the 2nd. It also drops Florist from
            // last month, even though the view was on last month.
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
            // Only Bakery survives, so the first two checkboxes are Florist (3rd) and Grocer
            // (2nd): the list runs newest first.
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onAllNodes(isToggleable())[1].performClick()
            // The icon opens a confirm dialog whose button is also labelled Delete.
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.onNodeWithText("Delete").performClick()
            waitFor { runBlocking { db().expenseDao().getAllTransactions().first() }.size == 1 }
        }
        assertEquals("Bakery", runBlocking { db().expenseDao().getAllTransactions().first() }.single().merchantName)
    }

    @Test
    fun transferThatClearsAnInvoiceShowsInTheCrossReference() {
        account(2, "Supplier")
        sql("INSERT INTO parties (id, name, openingBalance, isEnabled) VALUES (1, 'Acme', 0, 1)")
        // An invoice of 500.00 to party Acme with a fixed number, so that the cross reference can
        // be found by it.
        tx(thisMonth.atDay(1).toString(), 500.0, "Acme", number = "EXP/2026/100001", party = 1)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Add").performClick()
            compose.onNodeWithText("Transfer").performClick()
            // A transfer has a single row, so the multi-row control is absent.
            compose.onNodeWithText("Add row").assertDoesNotExist()
            compose.onNodeWithText("Account: -").performClick()
            waitFor { shows("Bank") }
            compose.onNodeWithText("Bank").performClick()
            compose.onNodeWithText("To account: -").performClick()
            compose.onNodeWithText("Supplier").performClick()
            compose.onNodeWithText("Party: -").performClick()
            waitFor { shows("Acme") }
            compose.onNodeWithText("Acme").performClick()
            waitFor { shows("Clear invoices") }
            compose.onNodeWithText("Clear invoices").performScrollTo().performClick()
            // Selects the first open invoice, the one inserted above, to be cleared by this
            // transfer.
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onNodeWithText("Done").performClick()
            compose.onNodeWithText("Amount").performScrollTo().performTextInput("200")
            compose.onNodeWithText("Save").performScrollTo().performClick()
            waitFor { shows("Saved successfully") }
            compose.onNodeWithText("OK").performClick()

            open("Transactions")
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText("Cross reference").performClick()
            waitFor { shows("EXP/2026/100001") }
            // 200.00 cleared against the 500.00 invoice leaves 300.00.
            compose.onNodeWithText("200.00 / 300.00").assertExists()
            // The transfer got a number starting with TNF/. Tapping it opens that transaction,
            // whose number may be shown under either label.
            compose.onNodeWithText("TNF/", substring = true).performClick()
            waitFor { shows("Txn no: TNF/") || shows(" TNF/") }
        }
    }

    @Test
    fun assetsShowMajorHeadTotalsAndDrillToMinorHeadsAndAccounts() {
        sql("INSERT INTO major_heads (id, name) VALUES (1, 'Bank Accounts')")
        // Savings and Current sit under head 1. Cards sits under head 8, which this test never
        // inserts, yet it shows as Credit Card.
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (1, 'Savings', 1, 1), (2, 'Current', 1, 1), (3, 'Cards', 8, 1)")
        account(3, "HDFC Savings", minorHeadId = 1, opening = 1000.0)
        account(4, "SBI Savings", minorHeadId = 1, opening = 500.0)
        account(5, "ICICI Current", minorHeadId = 2, opening = 250.0)
        account(6, "Visa", minorHeadId = 3, opening = -400.0)
        ActivityScenario.launch(MainActivity::class.java).use {
            open("Assets")
            waitFor { shows("Bank Accounts") }
            // Bank Accounts sums the openings under its minor heads: 1000 + 500 + 250 = 1,750.00.
            // Visa's -400 alone makes the Credit Card total.
            compose.onNode(hasText("Bank Accounts") and hasText("1,750.00")).assertExists()
            compose.onNode(hasText("Credit Card") and hasText("-400.00")).assertExists()
            compose.onNodeWithText("Bank Accounts").performClick()
            // Drilling in, Savings is 1000 + 500 = 1,500.00, and opening it lists each account
            // with its own opening balance.
            compose.onNode(hasText("Savings") and hasText("1,500.00")).assertExists()
            compose.onNodeWithText("Savings").performClick()
            waitFor { shows("HDFC Savings") }
            listOf("HDFC Savings", "1,000.00", "SBI Savings", "500.00").forEach { assertTrue(it, shows(it)) }
        }
    }
}
