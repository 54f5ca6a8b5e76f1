/*
 * Suggests an amount for a transaction text by recalling the exact amounts previously entered with
 * each word. train adds a count for every token occurrence and amount. predict sums those counts
 * across the recognised words and returns the amount with the largest total. clear wipes the
 * history.
 */
package com.velmetro.fintrack.domain.ai

/**
 * A Frequency Ranking predictor that tracks exact historical amounts used for specific text patterns.
 */
class AmountPredictor {

    // Token -> (Amount -> Frequency Count)
    private val tokenAmountCounts = mutableMapOf<String, MutableMap<Double, Int>>()

    fun clear() {
        tokenAmountCounts.clear()
    }

    fun train(text: String, amount: Double) {
        // Blank text or a zero or negative amount is ignored.
        if (text.isBlank() || amount <= 0) return

        tokenize(text).forEach { token ->
            val amountMap = tokenAmountCounts.getOrPut(token) { mutableMapOf() }
            // Amounts are keyed by exact Double value, so 9.99 and 10.0 are tallied separately.
            amountMap[amount] = amountMap.getOrDefault(amount, 0) + 1
        }
    }

    fun predict(text: String): Double? {
        val tokens = tokenize(text)
        if (tokens.isEmpty()) return null

        val knownTokens = tokens.filter { tokenAmountCounts.containsKey(it) }
        if (knownTokens.isEmpty()) return null

        val candidateFrequencies = mutableMapOf<Double, Int>()

        for (token in knownTokens) {
            val amountMap = tokenAmountCounts[token] ?: continue
            amountMap.forEach { (amount, count) ->
                candidateFrequencies[amount] = candidateFrequencies.getOrDefault(amount, 0) + count
            }
        }

        // On a tie, maxByOrNull returns the first amount reached in map iteration order.
        return candidateFrequencies.maxByOrNull { it.value }?.key
    }

    private fun tokenize(text: String): List<String> {
        return text.lowercase()
            .replace(Regex("[^a-z0-9\\s]"), " ")
            .split(Regex("\\s+"))
            .filter { it.isNotBlank() }
    }
}
