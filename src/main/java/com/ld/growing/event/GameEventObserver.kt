/*
 * Passes each game status event from the shared live data to a callback at most once per
 * package-and-status key for this observer.
 */
package com.ld.growing.event

import androidx.lifecycle.LifecycleOwner

class GameEventObserver {
    private val seenKeys = mutableListOf<String>()

    /**
     * Seeds the keys from events already held at construction, so a new observer never replays
     * them.
     */
    init {
        LDGameHelper.mGameEventLiveData.value?.forEach {
            seenKeys.add(it.buildKey())
        }
    }

    private fun addKey(event: GameStatusEvent){
        seenKeys.add(event.buildKey())
    }

    private fun containsKey(event: GameStatusEvent):Boolean{
        return seenKeys.contains(event.buildKey())
    }

    fun observeGameEvents(owner:LifecycleOwner,callback: (GameStatusEvent) -> Unit){
        LDGameHelper.mGameEventLiveData.observe(owner){
            it.forEach { item ->
                if(!containsKey(item)){
                    addKey(item)
                    callback.invoke(item)
                }
            }
        }
    }
}
