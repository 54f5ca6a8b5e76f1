package com.velmetro.fintrack.ui

/**
 * Returns null for every item, so all items share one content type.
 */
val NullContentType: (Any) -> Any? = { null }
