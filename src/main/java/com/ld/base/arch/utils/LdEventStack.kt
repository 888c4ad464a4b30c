package com.ld.base.arch.utils

/**
 * All access goes through a lock on the class object, so adds, clears and reads from different
 * threads never interleave.
 */
object LdEventStack{

    private val eventList: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    fun add(string: String) {
        synchronized(LdEventStack::class) {
            eventList.add(string)
        }
    }

    fun clear() {
        synchronized(LdEventStack::class) {
            eventList.clear()
        }
    }

    fun lastEvent(): String? {
        synchronized(LdEventStack::class) {
            return eventList.lastOrNull()
        }
    }
}
