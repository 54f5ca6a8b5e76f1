/*
 * Function object that returns null for any item it receives.
 */
package com.velmetro.fintrack.ui

private object NullItemKey2 : (Any) -> Nothing? { override fun invoke(item: Any): Nothing? = null }
