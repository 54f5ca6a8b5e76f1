package com.velmetro.fintrack.domain.ai

/**
 * Naive Bayes over text tokens plus one amount-bucket token, with each token's log-likelihood
 * weighted by IDF.
 */
class MerchantClassifier {

    // Multi-class Naive Bayes internal state
    private var totalTransactions = 0
    private val merchantCounts = mutableMapOf<String, Int>()
    private val wordCountsPerMerchant = mutableMapOf<String, MutableMap<String, Int>>()
    private val documentFrequency = mutableMapOf<String, Int>()

    fun clear() {
        merchantCounts.clear()
        wordCountsPerMerchant.clear()
        documentFrequency.clear()
        totalTransactions = 0
    }

    /**
     * Train the model with a merchant label, transaction text, and optional amount.
     * Extracts keyword tokens from text.
     */
    fun train(text: String, amount: Double?, merchantName: String) {
        if (merchantName.isBlank()) return
        val tokens = tokenize(text).toMutableList()
        
        // Add amount buckets to help the Naive Bayes classify amount ranges per merchant better
        if (amount != null && amount > 0.0) {
            tokens.add(formatAmountToken(amount))
        }
        
        // Returning before the counters change keeps empty inputs from shifting priors or document
        // frequencies.
        if (tokens.isEmpty()) return

        totalTransactions++
        val normalizedName = merchantName.trim()
        // Labels are trimmed but not case-folded, so "Shop" and "shop" stay separate merchants.
        merchantCounts[normalizedName] = (merchantCounts[normalizedName] ?: 0) + 1

        val wordsMap = wordCountsPerMerchant.getOrPut(normalizedName) { mutableMapOf() }
        
        // Update document frequency
        for (token in tokens.toSet()) {
            // Each token counts once per transaction, so document frequency never exceeds
            // totalTransactions.
            documentFrequency[token] = (documentFrequency[token] ?: 0) + 1
        }

        // Update word counts for merchant
        for (token in tokens) {
            // Repeated tokens count every time they occur.
            wordsMap[token] = (wordsMap[token] ?: 0) + 1
        }
    }

    /**
     * Predict the label (merchant name) of an incoming transaction text & amount.
     */
    fun predict(text: String, amount: Double? = null): String? {
        if (totalTransactions == 0) return null

        val rawTokens = tokenize(text)
        val tokens = rawTokens.toMutableList()
        if (amount != null && amount > 0.0) {
            tokens.add(formatAmountToken(amount))
        }

        // Filter out tokens that have absolutely no presence in the trained corpus;
        // nothing can be predicted if none of them is known.
        val filteredTokens = tokens.filter { documentFrequency.containsKey(it) }
        if (filteredTokens.isEmpty()) return null

        // If any of the original text tokens is known, score only those text tokens.
        val activeTokens = if (rawTokens.any { documentFrequency.containsKey(it) }) {
            // A known text token drops the amount bucket; the bucket decides only when no text
            // token is known.
            rawTokens.filter { documentFrequency.containsKey(it) }
        } else {
            filteredTokens
        }

        // Vocabulary includes amount-bucket tokens.
        val vocabularySize = documentFrequency.size.toDouble()
        var bestMerchant: String? = null
        var maxLogProb = Double.NEGATIVE_INFINITY

        for ((merchantName, count) in merchantCounts) {
            // Prior probability: log(P(merchantName))
            var logProb = Math.log(count.toDouble() / totalTransactions.toDouble())

            val wordsMap = wordCountsPerMerchant[merchantName] ?: emptyMap()
            val totalWordsOfMerchant = wordsMap.values.sum().toDouble()

            // Likelihood of each active token: log(P(token|merchantName)) with Laplace Smoothing
            // Weight each token's likelihood by its Inverse Document Frequency (IDF)
            // to let rare, identifying keywords (e.g. "Netflix") outscore generic tokens (e.g. "Debit Card").
            
            var tokenScoreSum = 0.0
            for (token in activeTokens) {
                val tokenCountInMerchant = wordsMap[token] ?: 0
                // With 10 transactions and df 2, weight is log(5) ≈ 1.61; a token in every
                // transaction weighs log(1) = 0 and is ignored.
                val df = (documentFrequency[token] ?: 1).toDouble()
                
                // IDF weight: log(TotalTransactions / Document Frequency)
                val idfWeight = Math.log(totalTransactions.toDouble() / df)
                
                // Term Frequency probability given merchant (Laplace smoothed)
                val tfProb = Math.log((tokenCountInMerchant.toDouble() + 1.0) / (totalWordsOfMerchant + vocabularySize))
                
                // Score = IDF_weight * TF_prob
                tokenScoreSum += idfWeight * tfProb
            }

            logProb += tokenScoreSum

            // Strict comparison keeps the first-trained merchant on ties, since mutableMapOf keeps
            // insertion order.
            if (logProb > maxLogProb) {
                maxLogProb = logProb
                bestMerchant = merchantName
            }
        }

        return bestMerchant
    }

    private fun tokenize(text: String): List<String> {
        val lowered = text.lowercase()
        // Non-ASCII letters become separators, so "café" yields "caf".
        val cleaned = lowered.replace(Regex("[^a-z0-9\\s]"), " ")
        return cleaned.split(Regex("\\s+")).filter { it.isNotBlank() }
    }

    private fun formatAmountToken(amount: Double): String {
        // Bounds are exclusive above: 9.99 is micro, 10.0 is small.
        return if (amount < 10.0) "amt_micro"
        else if (amount < 50.0) "amt_small"
        else if (amount < 200.0) "amt_medium"
        else if (amount < 1000.0) "amt_large"
        else "amt_huge"
    }
}
