/*
 * Supplies a content-type function that returns null for every item.
 */
package com.velmetro.fintrack.ui

val NullContentType2: (Any) -> Any? = { null }
