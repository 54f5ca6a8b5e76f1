/*
 * Exercises the add, view and edit forms for transactions and the credit card dashboard, starting
 * from the Bank account and Food category that ScreenTest.seed inserts. fillForm is the shared
 * entry path: it opens the Add form, picks both, and types one amount per row. rows reads back
 * what the database holds, mostly after the activity has closed.
 */
package com.velmetro.fintrack.ui

import androidx.compose.ui.test.hasText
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
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import com.velmetro.fintrack.TestApp.waitFor
import com.velmetro.fintrack.data.Transaction
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionScreensTest : ScreenTest() {
    /**
     * Taken once, so the expected home line and the year in the number match what the app stamps
     * on an entry made the same day.
     */
    private val today = LocalDate.now()

    private fun rows() = runBlocking { db().expenseDao().getAllTransactions().first() }

    /**
     * Each amount after the first adds a row, and the nth Amount field gets the nth value, so
     * fillForm("100", "50") leaves two rows.
     */
    private fun fillForm(vararg amounts: String) {
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithText("Account: -").performClick()
        waitFor { shows("Bank") }
        compose.onNodeWithText("Bank").performClick()
        compose.onNodeWithText("Category: -").performClick()
        waitFor { shows("Food") }
        compose.onNodeWithText("Food").performClick()
        amounts.forEachIndexed { index, amount ->
            if (index > 0) compose.onNodeWithText("Add row").performScrollTo().performClick()
            compose.onAllNodes(hasText("Amount"))[index].performTextInput(amount)
        }
    }

    @Test
    fun expenseTypedInIsSavedUnderItsNumberAndListedOnTheHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            fillForm("250")
            compose.onNodeWithText("Merchant name").performScrollTo().performTextInput("Deli")
            compose.onNodeWithText("Save").performScrollTo().performClick()
            waitFor { shows("Saved successfully") }
            compose.onNodeWithText("OK").performClick()
            // The home list shows date, account and merchant, and the first number of the year
            // ends in 100000.
            waitFor { shows("${today} · Bank · Deli") }
        }
        assertEquals("EXP/${today.year}/100000", rows().single().transactionNumber)
    }

    @Test
    fun rowsAreSavedUnderOneNumberAndATotalThatDiffersAsksFirst() {
        ActivityScenario.launch(MainActivity::class.java).use {
            fillForm("100", "50")
            // The rows add to 150 but the total says 160, so Save first asks. Update total sets
            // the total to 150, and the second Save goes through.
            compose.onNodeWithText("Total amount").performScrollTo().performTextInput("160")
            compose.onNodeWithText("Note").performScrollTo().performTextInput("monthly stock")
            // With two rows there is no merchant field.
            compose.onNodeWithText("Merchant name").assertDoesNotExist()
            compose.onNodeWithText("Save").performScrollTo().performClick()
            compose.onNodeWithText("Total mismatch").assertExists()
            compose.onNodeWithText("Update total").performClick()
            compose.onNodeWithText("Save").performScrollTo().performClick()
            waitFor { shows("Saved successfully") }
        }
        val saved = rows()
        assertEquals(listOf(100.0, 50.0), saved.map { it.amount })
        // Both rows share one transaction number and carry the single note.
        assertEquals(1, saved.map { it.transactionNumber }.distinct().size)
        assertEquals(listOf("monthly stock", "monthly stock"), saved.map { it.note })
    }

    @Test
    fun readOnlyTransactionShowsItsFieldsAndEditChangesItInPlace() {
        runBlocking { db().expenseDao().insertTransaction(Transaction(date = "2024-02-03", accountId = 1, categoryId = 1, amount = 80.0, merchantName = "Grocer", transactionNumber = "EXP/2024/100007")) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The home row is opened by its category label. The number text starts with a space,
            // so it is matched exactly with that space.
            waitFor { shows("Food") }
            compose.onNodeWithText("Food").performClick()
            compose.onNodeWithText(" EXP/2024/100007").assertExists()
            compose.onNodeWithText("Grocer").assertExists()
            compose.onNodeWithText("Edit").performClick()
            compose.onNodeWithText("Amount").performTextReplacement("95")
            compose.onNodeWithText("Save").performScrollTo().performClick()
            waitFor { shows("Saved successfully") }
        }
        val row = rows().single()
        assertEquals(95.0, row.amount, 0.0)
        // Editing rewrites the same row: still one row, with the new amount and the old number.
        assertEquals("EXP/2024/100007", row.transactionNumber)
    }

    @Test
    fun cardDashboardShowsBilledAndUnbilledAndOpensTheList() {
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (1, 'Cards', 8, 1)")
        // Visa sits under a minor head of major head 8, which puts it on the card dashboard.
        account(2, "Visa", minorHeadId = 1, cycle = Triple("1", "31", "20"))
        category(2, "Cashback", "income")
        // Last month's rows are billed: 300 spent less 50 of cashback, an income category, gives
        // 250.00. Today's 120 spend is unbilled and shows as -120.00.
        val lastMonth = YearMonth.now().minusMonths(1).atDay(10).toString()
        runBlocking {
            db().expenseDao().insertTransaction(Transaction(date = lastMonth, accountId = 2, categoryId = 1, amount = 300.0, merchantName = "Hotel"))
            db().expenseDao().insertTransaction(Transaction(date = lastMonth, accountId = 2, categoryId = 2, amount = 50.0, merchantName = "Hotel refund"))
            db().expenseDao().insertTransaction(Transaction(date = today.toString(), accountId = 2, categoryId = 1, amount = 120.0, merchantName = "Cafe"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Home").performClick()
            compose.onNodeWithText("Credit card dashboard").performClick()
            waitFor { shows("Visa") }
            compose.onNode(hasText("Unbilled") and hasText("-120.00")).assertExists()
            // Tapping the billed figure opens the billed transactions list, where last month's
            // Hotel row appears.
            compose.onNode(hasText("Billed") and hasText("250.00")).performClick()
            waitFor { shows("Billed transactions") }
            compose.onNodeWithText("$lastMonth · Visa · Hotel").assertExists()
        }
    }
}
