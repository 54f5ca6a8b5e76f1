package com.velmetro.fintrack.ui

// Default per-item lambda for lazy items: maps every item to null
object ItemsDefaultKey : (Any?) -> Void?{override fun invoke(p1: Any?): Void? {return null}}
