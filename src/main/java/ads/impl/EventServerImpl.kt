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

    override fun <T> observeEvent(owner: LifecycleOwner, key: String, clazz: Class<T>, observer: Observer<in T?>) {
        // Adds another forever observer on each call, never removed, so repeated observes
        // accumulate them; it does nothing but keep the channel active.
        LiveEventBus.get(key, clazz).observeForever { }
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get(key, clazz).observe(owner, observer as Observer<T>)
    }

    override fun <T> sendEvent(key: String, value: T?) {
        val sent = sentKeys.getOrPut(key) { AtomicBoolean() }
        sent.set(true)
        LiveEventBus.get<T?>(key).post(value)
    }

    override fun observeEvent(
        owner: LifecycleOwner,
        key: String,
        observer: Observer<Any>
    ) {
        // Delegates with Any::class.java so untyped observers share the typed path.
        @Suppress("UNCHECKED_CAST")
        observeEvent(owner, key, Any::class.java, observer as Observer<Any?>)
    }
}
