package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.server.IEventServer
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class EventServerImpl : IEventServer {
    /**
     * Records every key ever sent; entries are never removed and writes are synchronized on the map.
     */
    val sentKeys = LinkedHashMap<String, AtomicBoolean>()

    private val keepAliveKeys: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    override fun <T> observeEvent(owner: LifecycleOwner, key: String, clazz: Class<T>, observer: Observer<in T?>) {
        // Adds one forever observer per key, never removed; it does nothing but keep the
        // channel active.
        if (keepAliveKeys.add(key)) LiveEventBus.get(key, clazz).observeForever { }
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get(key, clazz).observe(owner, observer as Observer<T>)
    }

    override fun <T> sendEvent(key: String, value: T?) {
        val sent = synchronized(sentKeys) { sentKeys.getOrPut(key) { AtomicBoolean() } }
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
