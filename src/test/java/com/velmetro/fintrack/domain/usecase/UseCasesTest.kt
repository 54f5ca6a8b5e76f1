/*
 * Robolectric tests that run the domain use cases over FinanceRepositoryImpl on the app's real
 * database, seeded through TestApp's SQL helpers and the DAO. Most use cases return flows read
 * with first(). today is fixed when the test instance is built, so dates are relative to it unless
 * a case sets a calendar date.
 */
package com.velmetro.fintrack.domain.usecase

import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.TestApp.db
import com.velmetro.fintrack.TestApp.sql
import com.velmetro.fintrack.data.AppDatabase
import com.velmetro.fintrack.data.Transaction
import com.velmetro.fintrack.data.repository.FinanceRepositoryImpl
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UseCasesTest {
    /**
     * lazy, so the repository is created on first use inside a test rather than when JUnit builds
     * the instance.
     */
    private val repository by lazy { FinanceRepositoryImpl(context) }
    private val today = LocalDate.now()

    @After
    fun tearDown() = AppDatabase.closeDatabase()

    private fun tx(date: LocalDate, account: Int, amount: Double, category: Int? = null, to: Int? = null, merchant: String? = null, number: String? = null, tags: String? = null) =
        runBlocking {
            db().expenseDao().insertTransaction(
                Transaction(date = date.toString(), accountId = account, toAccountId = to, categoryId = category, amount = amount,
                    merchantName = merchant, transactionNumber = number, tagIds = tags)
            )
        }

    @Test
    fun cardCycleSpendAndTheCardWithMostInterestFreeDays() = runBlocking {
        sql("INSERT INTO minor_heads (id, name, majorHeadId, isEnabled) VALUES (1, 'Cards', 8, 1)")
        account(1, "Bank")
        account(2, "Short Card", minorHeadId = 1, cycle = Triple("1", "31", "5"))
        account(3, "Long Card", minorHeadId = 1, cycle = Triple("1", "31", "25"))
        category(1, "Food", "expense")
        category(2, "Cashback", "income")
        tx(today, 2, 500.0, category = 1)
        tx(today, 1, 200.0, to = 2)
        tx(today, 2, 50.0, category = 2)

        val infos = GetCcCycleInfoUseCase(repository)().first().associateBy { it.accountName }
        // Spend on Short Card is 500 food minus the 200 paid in and the 50 cashback, which is 250,
        // held in minor units as 25000. A cycle of days 1 to 31 starts on the first of this month.
        assertEquals(25000L, infos.getValue("Short Card").spendUsedMinor)
        assertEquals(today.withDayOfMonth(1), infos.getValue("Short Card").cycleStartDate)
        // Long Card's 25 due days beat Short Card's 5, so it is the one suggested.
        assertEquals(3, GetSmartCardSuggestionUseCase(GetCcCycleInfoUseCase(repository))().first()!!.accountId)
    }

    @Test
    fun detailedTransactionsAreFlattenedOneRowPerLineNewestFirst() = runBlocking {
        account(1, "Bank")
        category(1, "Food", "expense")
        sql("INSERT INTO tags (id, name, isEnabled, trackingType) VALUES (1, 'Trip', 1, 'Both'), (2, 'Work', 1, 'Both')")
        tx(LocalDate.of(2024, 3, 1), 1, 100.0, category = 1, number = "EXP/2024/100000")
        tx(LocalDate.of(2024, 3, 1), 1, 50.0, number = "EXP/2024/100000")
        tx(LocalDate.of(2024, 3, 2), 1, 70.0, category = 1, number = "EXP/2024/100001", tags = "1,2")

        val rows = GetTransactionsUseCase(repository)().first()
        // The Mar 2 line comes first. The two Mar 1 lines under one number keep insertion order
        // and report the same transaction id, and only lines with a category get its name.
        assertEquals(listOf(70.0, 100.0, 50.0), rows.map { it.transaction.amount })
        assertEquals("1,2", rows[0].transaction.tagIds)
        assertEquals(rows[1].transaction.id, rows[2].transaction.id)
        assertEquals(listOf("Food", "Food", null), rows.map { it.categoryName })
    }

    @Test
    fun budgetsInsightsAndRecurringPaymentsComeFromTheData() = runBlocking {
        account(1, "Bank")
        category(1, "Food", "expense")
        category(2, "Fuel", "expense")
        category(3, "Salary", "income")
        sql("INSERT INTO budgets (id, name, categoryIds, amount, duration, higherIsBetter) VALUES (1, 'Food', '1', 1000, 'Monthly', 0), (2, 'Fuel', '2', 100, 'Monthly', 0)")
        val month = today.withDayOfMonth(1)
        tx(month, 1, 300.0, category = 1)
        tx(month, 1, 200.0, category = 1)
        tx(month, 1, 150.0, category = 2)
        tx(month, 1, 5000.0, category = 3)
        tx(month.minusMonths(1), 1, 1300.0, category = 1)
        listOf(90L, 60L, 30L).forEach { tx(today.minusDays(it), 1, 649.0, merchant = "Netflix") }

        val food = GetBudgetPerformanceUseCase(repository)(today).first().first { it.budgetId == 1 }
        // Food's 300 + 200 = 500 against its 1000 budget gives 50 percent. Last month's 1300 is
        // not in this month's actual.
        assertEquals(500.0, food.actual, 0.001)
        assertEquals(50.0, food.variancePercent, 0.001)
        val trend = GetBudgetPerformanceUseCase(repository).trend(2, today).first().first { it.budgetId == 1 }
        // Trend months are keyed as yyyy-MM, the first seven characters of the ISO date.
        assertEquals(1300.0, trend.monthData.getValue(month.minusMonths(1).toString().take(7)).actual, 0.001)

        val insights = GenerateFinancialInsightsUseCase(repository, GetBudgetPerformanceUseCase(repository))(today)
        // Food and fuel this month total 650, against 1300 last month, which is the expected 50%
        // drop. Only Fuel, at 150 against a budget of 100, is reported over, with two decimals.
        assertTrue(insights.any { it.message.startsWith("Spending is down 50%") })
        assertTrue(insights.any { it.title == "Top category" && it.message.startsWith("Food") })
        assertEquals(listOf("Fuel is over by 50.00 (150.00 of 100.00)."), insights.filter { it.title == "Budget over" }.map { it.message })

        val recurring = DetectRecurringTransactionsUseCase(repository)().first().single()
        // Netflix 90, 60 and 30 days ago gives a 30-day interval, so the next date is today.
        assertEquals(30L, recurring.intervalDays)
        assertEquals(today, recurring.nextDate)
    }

    @Test
    fun addTransactionNumbersEachTypeOnFromItsLastNumber() = runBlocking {
        account(1, "Bank")
        val add = AddTransactionUseCase(repository)
        fun line(date: String, amount: Double) = Transaction(date = date, accountId = 1, amount = amount)
        // Both lines of one call share a number. The 2025 expense continues the EXP sequence at
        // 100001, taking the year from its date, while income starts its own INC sequence at
        // 100000.
        assertEquals("EXP/2024/100000", add("expense", listOf(line("2024-05-01", 1.0), line("2024-05-01", 2.0))))
        assertEquals("EXP/2025/100001", add("expense", listOf(line("2025-01-02", 3.0))))
        assertEquals("INC/2025/100000", add("income", listOf(line("2025-01-02", 4.0))))
        val numbers = db().expenseDao().getAllTransactions().first().map { it.transactionNumber }
        assertEquals(listOf("EXP/2024/100000", "EXP/2024/100000", "EXP/2025/100001", "INC/2025/100000"), numbers)
    }

    @Test
    fun smsBecomesATransactionByRuleOrByClassifierAndOtherTextSavesNothing() = runBlocking {
        account(1, "Bank")
        account(2, "HDFC Card")
        category(1, "Food", "expense")
        category(2, "Shopping", "expense")
        sql(
            "INSERT INTO rules (name, msgFrom, textContaining, type, categoryId, accountId, isEnabled) VALUES (?, ?, ?, ?, ?, ?, 1)",
            "Card spend", "HDFCBK", "card xx1234", "expense", 2, 2
        )
        tx(today.minusDays(3), 1, 380.0, category = 1, merchant = "Swiggy")
        tx(today.minusDays(2), 1, 20.0, category = 2, merchant = "Stationery shop")
        category(3, "Salary", "income")
        tx(today.minusDays(40), 1, 40000.0, category = 3, merchant = "Employer")
        tx(today.minusDays(1), 1, 300.0, category = 1, merchant = "Acme Labs canteen")
        val sms = ProcessSmsUseCase(repository, AddTransactionUseCase(repository))
        // Noon UTC is still 5 March in every zone within twelve hours of UTC. The saved lines are
        // looked up by that date below.
        val noon = LocalDate.of(2024, 3, 5).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

        // The rule matches sender HDFCBK and the text card xx1234 regardless of case. It supplies
        // account 2, category 2 and merchant AMAZON, and 1,250.00 is read as 1250.
        assertTrue(sms("VM-HDFCBK", "Rs.1,250.00 spent on HDFC Bank Card XX1234 at AMAZON on 05-03-24.", noon)!!.startsWith("EXP/2024/"))
        // No rule applies here; the expected Food category comes from the Swiggy history.
        assertTrue(sms("AX-ICICIB", "INR 450 debited from A/c XX9999 at SWIGGY on 05-03-24. Avl bal 1000", noon) != null)
        // OTP text yields null and saves nothing.
        assertNull(sms("AX-ICICIB", "Your OTP is 123456. Do not share it.", noon))
        // A credit becomes income and is expected to get Salary, even though the Acme Labs words
        // were last seen on a Food expense.
        assertTrue(sms("AX-ICICIB", "INR 52,000.00 credited to A/c XX7712 from ACME LABS PAYROLL", noon)!!.startsWith("INC/2024/"))

        val saved = db().expenseDao().getAllTransactionsWithDetails().first().filter { it.transaction.date == "2024-03-05" }
        val byRule = saved.single { it.transaction.amount == 1250.0 }
        assertEquals(Triple(2, 2, "AMAZON"), Triple(byRule.transaction.accountId, byRule.transaction.categoryId, byRule.transaction.merchantName))
        assertEquals("Food", saved.single { it.transaction.amount == 450.0 }.categoryName)
        assertEquals("Salary", saved.single { it.transaction.amount == 52000.0 }.categoryName)
        // Exactly three rows on that date confirm the OTP message added nothing.
        assertEquals(3, saved.size)
    }
}
