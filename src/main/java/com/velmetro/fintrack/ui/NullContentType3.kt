/*
 * A single shared function object that maps any item, null included, to null.
 */
package com.velmetro.fintrack.ui

/**
 * Puts every item in the single shared null content type.
 */
object NullContentType3 : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? {
    return null
  }
}
