/*
 * Predicts which account a transaction belongs to from its text and optional amount, using a naive
 * Bayes score weighted by IDF. train adds word, account and document counts to shared in-memory
 * maps, and predict reads those maps to score every account seen so far. A positive amount becomes
 * one bucket token next to the words. predict returns null until at least one train call has
 * produced tokens, and clear resets every count.
 */
package com.velmetro.fintrack.domain.ai

import kotlin.math.ln

/**
 * A Naive Bayes Classifier to predict the Account ID for a transaction based on its text and amount.
 */
class AccountClassifier {

    /**
     * Counts only training rows that produced at least one token; it is the denominator for both
     * the prior and the IDF.
     */
    private var totalTransactions = 0
    private val accountCounts = mutableMapOf<Int, Int>()
    private val wordCountsPerAccount = mutableMapOf<Int, MutableMap<String, Int>>()
    /**
     * Number of training rows containing each token at least once; its key count is the vocabulary
     * size used in smoothing.
     */
    private val documentFrequency = mutableMapOf<String, Int>()

    fun clear() {
        accountCounts.clear()
        wordCountsPerAccount.clear()
        documentFrequency.clear()
        totalTransactions = 0
    }

    fun train(text: String, amount: Double?, accountId: Int) {
        val tokens = tokenize(text).toMutableList()
        if (amount != null && amount > 0) {
            tokens.add(formatAmountToken(amount))
        }

        // Empty text with a null or non-positive amount gives no tokens, so the row leaves every
        // count unchanged.
        if (tokens.isEmpty()) return

        totalTransactions++
        accountCounts[accountId] = accountCounts.getOrDefault(accountId, 0) + 1

        val wordCounts = wordCountsPerAccount.getOrPut(accountId) { mutableMapOf() }

        // The set makes a token repeated within one text count once here, while the loop below
        // counts every occurrence.
        tokens.toSet().forEach { token ->
            documentFrequency[token] = documentFrequency.getOrDefault(token, 0) + 1
        }

        tokens.forEach { token ->
            wordCounts[token] = wordCounts.getOrDefault(token, 0) + 1
        }
    }

    fun predict(text: String, amount: Double? = null): Int? {
        if (totalTransactions == 0) return null

        val rawTokens = tokenize(text)
        val tokens = rawTokens.toMutableList()

        if (amount != null && amount > 0) {
            tokens.add(formatAmountToken(amount))
        }

        val knownTokens = tokens.filter { documentFrequency.containsKey(it) }
        // Returns null when neither any word nor the amount bucket has been seen in training.
        if (knownTokens.isEmpty()) return null

        // Prefer known word tokens; fall back to the amount bucket only if no word is known
        val activeTokens = if (rawTokens.any { documentFrequency.containsKey(it) }) {
            rawTokens.filter { documentFrequency.containsKey(it) }
        } else {
            knownTokens
        }

        val vocabSize = documentFrequency.size.toDouble()
        var bestAccountId: Int? = null
        var maxLogProb = Double.NEGATIVE_INFINITY

        for ((accountId, accountCount) in accountCounts) {
            val prior = ln(accountCount.toDouble() / totalTransactions)
            val wordCounts = wordCountsPerAccount[accountId] ?: emptyMap()
            val totalWordsInAccount = wordCounts.values.sum().toDouble()

            var tokenLike = 0.0

            for (token in activeTokens) {
                val countInAccount = wordCounts.getOrDefault(token, 0)
                val tokenTotalCount = documentFrequency.getOrDefault(token, 1).toDouble()

                // With 4 rows, a token in all 4 gets ln(1) = 0 and adds nothing, while a token in
                // 1 row gets ln 4 ≈ 1.39.
                val idfWeight = ln(totalTransactions / tokenTotalCount)
                // Add-one smoothing keeps unseen tokens above zero: 0 hits, 6 tokens in the
                // account and a vocabulary of 10 gives 1/16.
                val probability = (countInAccount + 1.0) / (totalWordsInAccount + vocabSize)
                tokenLike += ln(probability) * idfWeight
            }

            val logProb = prior + tokenLike
            // Strict comparison keeps the earliest-inserted account on ties, since mutableMapOf
            // preserves insertion order.
            if (logProb > maxLogProb) {
                maxLogProb = logProb
                bestAccountId = accountId
            }
        }

        return bestAccountId
    }

    private fun tokenize(text: String): List<String> {
        // Characters outside a-z, 0-9 and whitespace become spaces, so "Café-Bar" yields "caf" and
        // "bar".
        return text.lowercase()
            .replace(Regex("[^a-z0-9\\s]"), " ")
            .split(Regex("\\s+"))
            .filter { it.isNotBlank() }
    }

    private fun formatAmountToken(amount: Double): String {
        return when {
            // Bucket bounds are exclusive at the top: 49.99 is amt_small, 50 is amt_medium.
            amount < 10 -> "amt_micro"
            amount < 50 -> "amt_small"
            amount < 200 -> "amt_medium"
            amount < 1000 -> "amt_large"
            else -> "amt_huge"
        }
    }
}
