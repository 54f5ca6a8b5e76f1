package com.velmetro.fintrack.ui

// Default per-item lambda for lazy items: maps every item to null
object ItemsDefaultKey : (Any?) -> Void?{override fun invoke(item: Any?): Void? {return null}}
