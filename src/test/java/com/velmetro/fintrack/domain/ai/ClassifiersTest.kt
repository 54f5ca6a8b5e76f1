/*
 * Unit tests that train each classifier in domain.ai on the same five labelled texts with amounts
 * and check predictions from words. Text that shares no trained word yields null.
 */
package com.velmetro.fintrack.domain.ai

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClassifiersTest {
    private val history = listOf(
        Triple("Swiggy order food delivery", 350.0, 1),
        Triple("Zomato food order", 420.0, 1),
        Triple("Uber ride to office", 180.0, 2),
        Triple("Ola cab ride", 220.0, 2),
        Triple("Amazon shopping electronics", 2500.0, 3)
    )

    @Test
    fun categoryClassifierPredictsTheTrainedCategory() {
        val c = CategoryClassifier()
        history.forEach { (text, amount, id) -> c.train(text, amount, id) }
        // Matching ignores case, so UBER RIDE matches the Uber history; the amount argument is
        // optional.
        assertEquals(2, c.predict("UBER RIDE", 200.0))
        assertEquals(1, c.predict("food order"))
        assertNull(c.predict("unseen words only"))
        c.clear()
        assertNull(c.predict("food order"))
    }

    @Test
    fun accountClassifierPredictsTheTrainedAccount() {
        val c = AccountClassifier()
        // Labels are category ids times ten, so Amazon's 3 becomes 30.
        history.forEach { (text, amount, id) -> c.train(text, amount, id * 10) }
        assertEquals(30, c.predict("amazon electronics"))
        assertNull(c.predict("nothing known here"))
    }

    @Test
    fun merchantClassifierPredictsTheTrainedMerchant() {
        val c = MerchantClassifier()
        history.forEach { (text, amount, _) -> c.train(text, amount, text.substringBefore(' ')) }
        assertEquals("Zomato", c.predict("zomato order"))
        assertNull(c.predict("nothing known here"))
    }

    @Test
    fun amountPredictorReturnsTheMostFrequentAmount() {
        val p = AmountPredictor()
        p.train("Netflix subscription", 649.0)
        p.train("Netflix subscription", 649.0)
        p.train("Netflix subscription", 199.0)
        // 649 was trained twice and 199 once, so 649 wins.
        assertEquals(649.0, p.predict("netflix")!!, 0.0)
        assertNull(p.predict("spotify"))
    }
}
