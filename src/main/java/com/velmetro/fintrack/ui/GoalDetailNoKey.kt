/*
 * Holds a function that ignores its argument and always returns null.
 */
package com.velmetro.fintrack.ui

private val GoalDetailNoKey: (Any?) -> Any? = { null }
