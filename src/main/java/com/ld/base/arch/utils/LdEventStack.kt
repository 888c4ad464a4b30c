/*
 * Keeps an in-memory list of event strings that grows until cleared. Each access locks on the
 * class object, so calls from several threads do not interleave.
 */
package com.ld.base.arch.utils

object LdEventStack{

    private val eventList: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    fun add(string: String) {
        synchronized(LdEventStack::class.java) {
            eventList.add(string)
        }
    }

    fun clear() {
        synchronized(LdEventStack::class.java) {
            eventList.clear()
        }
    }

    /**
     * Returns the most recently added string, or null when the list is empty.
     */
    fun lastEvent(): String? {
        synchronized(LdEventStack::class.java) {
            return eventList.lastOrNull()
        }
    }
}
