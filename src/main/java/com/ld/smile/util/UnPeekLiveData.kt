package com.ld.smile.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData without the sticky replay: an observer added after a value was set does not get that
 * value, only the ones set after it subscribed (the game list and balance events of the growing
 * SDK are one-shot notifications).
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {

    /** Counts setValue calls; postValue ends in setValue on the main thread. */
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    /**
     * Observers are registered wrapped; removing one by its original instance removes its
     * wrapper.
     */
    override fun removeObserver(observer: Observer<in T>) {
        val target: Observer<in T> = wrappers.remove(observer) ?: observer
        wrappers.values.remove(observer)
        super.removeObserver(target)
    }

    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    private fun wrap(observer: Observer<in T>): Observer<in T> {
        val startVersion = version
        val wrapper = Observer<T> { value ->
            // Only values set after this observer subscribed are delivered.
            if (version > startVersion) {
                observer.onChanged(value)
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
