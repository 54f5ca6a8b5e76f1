/*
 * Generic form that gives the key of items[index]; out-of-range indexes throw.
 */
package com.velmetro.fintrack.ui

class OnAccountKey<T>(
    private val key: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
