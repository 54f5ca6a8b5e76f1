/*
 * Maps an index to key(items[index]); indexes out of range throw.
 */
package com.velmetro.fintrack.ui

class NotesItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
