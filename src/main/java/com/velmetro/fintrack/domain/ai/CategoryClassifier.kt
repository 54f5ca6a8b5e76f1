package com.velmetro.fintrack.domain.ai

import kotlin.math.ln

/**
 * A Naive Bayes Classifier to predict the Category ID for a transaction based on its text and its amount.
 * Maintains state in memory.
 */
class CategoryClassifier {

    private var totalTransactions = 0
    private val categoryCounts = mutableMapOf<Int, Int>()

    // categoryId -> (Token -> Frequency Count within Category)
    private val wordCountsPerCategory = mutableMapOf<Int, MutableMap<String, Int>>()

    // Token -> Number of documents/transactions that contain this token (for IDF)
    private val documentFrequency = mutableMapOf<String, Int>()

    /**
     * Fully clears the classifier model from memory.
     */
    fun clear() {
        categoryCounts.clear()
        wordCountsPerCategory.clear()
        documentFrequency.clear()
        totalTransactions = 0
    }

    /**
     * Trains the model with a historical transaction text, amount, and category.
     */
    fun train(text: String, amount: Double?, categoryId: Int) {
        val tokens = tokenize(text).toMutableList()
        if (amount != null && amount > 0) {
            tokens.add(formatAmountToken(amount)) // Append tokenized bucket to features
        }

        if (tokens.isEmpty()) return

        // Only transactions that produced a token are counted; this total is the denominator for
        // priors and IDF.
        totalTransactions++
        categoryCounts[categoryId] = categoryCounts.getOrDefault(categoryId, 0) + 1

        // A repeated token adds once to document frequency but once per occurrence to term counts:
        // "shop shop" adds 1 and 2.
        val wordCounts = wordCountsPerCategory.getOrPut(categoryId) { mutableMapOf() }

        // Count document frequency (IDF)
        tokens.toSet().forEach { token ->
            documentFrequency[token] = documentFrequency.getOrDefault(token, 0) + 1
        }

        // Count term frequency (TF) within this specific category
        tokens.forEach { token ->
            wordCounts[token] = wordCounts.getOrDefault(token, 0) + 1
        }
    }

    /**
     * Predicts the most probable category ID for the given text and optional amount.
     * Returns null if no prediction can be made (e.g., model is empty or no known tokens).
     */
    fun predict(text: String, amount: Double? = null): Int? {
        // With nothing trained there are no categories to score, so null is returned before any
        // division by the total.
        if (totalTransactions == 0) return null

        val rawTokens = tokenize(text)
        val tokens = rawTokens.toMutableList()

        if (amount != null && amount > 0) {
            tokens.add(formatAmountToken(amount)) // Append tokenized bucket to features
        }

        val knownTokens = tokens.filter { documentFrequency.containsKey(it) }
        if (knownTokens.isEmpty()) return null // None of the tokens (including amount bucket) have been seen

        // If the amount bucket token wasn't the only match, prefer the pure word tokens
        val activeTokens = if (rawTokens.any { documentFrequency.containsKey(it) }) {
            rawTokens.filter { documentFrequency.containsKey(it) }
        } else {
            knownTokens
        }

        val vocabSize = documentFrequency.size.toDouble()
        var bestCategoryId: Int? = null
        // Every score is finite, since priors use counts of at least 1 and smoothed probabilities
        // are above zero, so any trained category beats this start value.
        var maxLogProb = Double.NEGATIVE_INFINITY

        for ((categoryId, categoryCount) in categoryCounts) {
            // Prior: ln( P(Category) ) = ln( count_category / total_docs )
            val prior = ln(categoryCount.toDouble() / totalTransactions)

            val wordCounts = wordCountsPerCategory[categoryId] ?: emptyMap()
            // This total includes amount-bucket tokens and repeats, matching what train added.
            val totalWordsInCategory = wordCounts.values.sum().toDouble()

            var tokenLike = 0.0

            // A token in all transactions weighs 0; with 12 transactions and a token in 3, weight
            // is ln 4 ≈ 1.39, so rarer tokens weigh more.
            for (token in activeTokens) {
                // Term Frequency (TF) within this category
                val countInCategory = wordCounts.getOrDefault(token, 0)

                // Document Frequency (DF) across all categories
                val tokenTotalCount = documentFrequency.getOrDefault(token, 1).toDouble()

                // Inverse Document Frequency (IDF) weight = ln( Total_Docs / DF )
                val idfWeight = ln(totalTransactions / tokenTotalCount)

                // Standard TF with Laplace smoothing (Add-One smoothing)
                val probability = (countInCategory + 1.0) / (totalWordsInCategory + vocabSize)

                // Score: log-probability weighted by IDF
                tokenLike += ln(probability) * idfWeight
            }

            val logProb = prior + tokenLike

            // Ties keep the earliest trained category, as mutableMapOf iterates in insertion
            // order.
            if (logProb > maxLogProb) {
                maxLogProb = logProb
                bestCategoryId = categoryId
            }
        }

        return bestCategoryId
    }

    /**
     * Tokenizes text: lowercase, replaces all non-alphanumeric characters with spaces, and splits by whitespace.
     */
    private fun tokenize(text: String): List<String> {
        // Letters outside a-z after lowercasing become separators: "Café-Bar" gives "caf" and
        // "bar".
        return text.lowercase()
            .replace(Regex("[^a-z0-9\\s]"), " ")
            .split(Regex("\\s+"))
            .filter { it.isNotBlank() }
    }

    /**
     * Formats an amount into a categorical amount-bucket token feature.
     */
    private fun formatAmountToken(amount: Double): String {
        return when {
            // Each limit is exclusive: 9.99 is micro, 10 small, 999.99 large, 1000 huge.
            amount < 10 -> "amt_micro"
            amount < 50 -> "amt_small"
            amount < 200 -> "amt_medium"
            amount < 1000 -> "amt_large"
            else -> "amt_huge"
        }
    }
}
