package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.server.IEventServer
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class EventServerImpl : IEventServer {
    /**
     * Records every key ever sent; entries are never removed and the map is not synchronized.
     */
    val sentKeys = LinkedHashMap<String, AtomicBoolean>()

    override fun <T> observeEvent(owner: LifecycleOwner, key: String, clazz: Class<T>, observer: Observer<T>) {
        // Adds another forever observer on each call, never removed, so repeated observes
        // accumulate them.
        LiveEventBus.get(key, clazz).observeForever(LoginTracker())
        LiveEventBus.get(key, clazz).observe(owner, observer)
    }

    override fun <T> sendEvent(key: String, value: T?) {
        val sent = sentKeys.getOrPut(key) { AtomicBoolean() }
        sent.set(true)
        LiveEventBus.get(key).post(value)
    }

    override fun observeEvent(
        owner: LifecycleOwner,
        key: String,
        observer: Observer<Any>
    ) {
        // Delegates with Any::class.java so untyped observers share the typed path.
        observeEvent(owner, key, Any::class.java, observer)
    }
}
