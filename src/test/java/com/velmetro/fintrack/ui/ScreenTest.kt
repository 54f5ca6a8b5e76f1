/*
 * Base for the screen tests. The compose rule starts empty, so subclasses launch MainActivity
 * themselves. By then seed has marked the dialog seen and inserted account 1 and category 1, which
 * the subclasses' helpers reference by id.
 */
package com.velmetro.fintrack.ui

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.velmetro.fintrack.TestApp.account
import com.velmetro.fintrack.TestApp.category
import com.velmetro.fintrack.TestApp.context
import com.velmetro.fintrack.data.AppDatabase
import org.junit.After
import org.junit.Before
import org.junit.Rule

/** A test through the app's screens, with a "Bank" account and a "Food" category, past the what's-new dialog. */
abstract class ScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun seed() {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("whats_new_seen", "1.0").commit()
        account(1, "Bank")
        category(1, "Food", "expense")
    }

    @After
    fun closeDatabase() = AppDatabase.closeDatabase()

    /**
     * Matches substrings of the current tree only and does not wait, so callers poll it through
     * waitFor.
     */
    fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}
