package com.velmetro.fintrack.ui

// Default per-item lambda for lazy items: maps every item to null
object ItemsDefaultKey : (Any?) -> Nothing?{override fun invoke(item: Any?): Nothing? {return null}}
