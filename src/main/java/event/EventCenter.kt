package event

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.Executor

/**
 * 进程内事件总线：事件用 int 编号区分，可带一个任意数据（可为 null）。
 *
 * Events can be posted from any thread; subscribers are always called on the main thread. A
 * subscription lives until its Disposable is disposed (callers hand it to addDisposable). A
 * callback that throws is reported to onError (or logged) and the subscription keeps running.
 */
open class EventCenter {

    /**
     * 一个事件：编号 + 数据
     */
    class Event(@JvmField val code: Int, @JvmField val data: Any?)

    /**
     * 发送事件 code，data 原样交给订阅者
     */
    fun post(code: Int, data: Any?) {
        bus.onNext(Event(code, data))
    }

    /**
     * 同 [post]
     */
    fun send(code: Int, data: Any?) = post(code, data)

    /**
     * 同 [post]
     */
    fun sendEvent(code: Int, data: Any?) = post(code, data)

    /**
     * 同 [post]
     */
    fun dispatch(code: Int, data: Any?) = post(code, data)

    /**
     * 订阅某个编号的事件。
     *
     * Each of callback, consumer, listener and onEvent may be set; every one that is set is
     * called with the event data, in that order. They accept an io.reactivex Consumer, a Kotlin
     * function taking the data, or a function taking no argument. onError is called with a
     * Throwable thrown by any of them. Nothing is received until [subscribe] (or [build] /
     * [register]) is called.
     */
    open class Builder(@JvmField val code: Int) {

        @JvmField
        var callback: Any? = null

        @JvmField
        var consumer: Any? = null

        @JvmField
        var listener: Any? = null

        @JvmField
        var onEvent: Any? = null

        @JvmField
        var onError: Any? = null

        /**
         * 设置 listener，返回自身便于链式调用
         */
        fun setListener(listener: (Any?) -> Unit): Builder {
            this.listener = listener
            return this
        }

        /**
         * 开始接收事件，返回的 Disposable 用来取消订阅
         */
        fun subscribe(): Disposable {
            return bus
                .filter { it.code == code }
                .observeOn(mainScheduler)
                .subscribe { deliver(it.data) }
        }

        /**
         * 同 [subscribe]
         */
        fun build(): Disposable = subscribe()

        /**
         * 同 [subscribe]
         */
        fun register(): Disposable = subscribe()

        private fun deliver(data: Any?) {
            try {
                invoke(callback, data)
                invoke(consumer, data)
                invoke(listener, data)
                invoke(onEvent, data)
            } catch (e: Throwable) {
                if (onError != null) {
                    runCatching { invoke(onError, e) }.onFailure { Log.e(TAG, "event $code onError failed", it) }
                } else {
                    Log.e(TAG, "event $code callback failed", e)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun invoke(target: Any?, data: Any?) {
            when (target) {
                null -> Unit
                is Consumer<*> -> (target as Consumer<Any?>).accept(data)
                is Function1<*, *> -> (target as (Any?) -> Any?).invoke(data)
                is Function0<*> -> target.invoke()
                else -> Log.w(TAG, "event $code: unsupported callback ${target.javaClass.name}")
            }
        }
    }

    companion object {

        private const val TAG = "EventCenter"

        private val bus: Subject<Event> = PublishSubject.create<Event>().toSerialized()

        private val mainHandler = Handler(Looper.getMainLooper())

        private val mainScheduler = Schedulers.from(Executor { mainHandler.post(it) })

        private val instance = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = instance

        @JvmStatic
        fun get(): EventCenter = instance

        @JvmStatic
        fun getDefault(): EventCenter = instance

        @JvmStatic
        fun instance(): EventCenter = instance

        /**
         * 订阅事件 code 的 Builder（以下几个工厂方法相同）
         */
        @JvmStatic
        fun builder(code: Int): Builder = Builder(code)

        @JvmStatic
        fun createBuilder(code: Int): Builder = Builder(code)

        @JvmStatic
        fun create(code: Int): Builder = Builder(code)

        @JvmStatic
        fun with(code: Int): Builder = Builder(code)

        @JvmStatic
        fun observe(code: Int): Builder = Builder(code)

        @JvmStatic
        fun register(code: Int): Builder = Builder(code)

        @JvmStatic
        fun subscribe(code: Int): Builder = Builder(code)

        @JvmStatic
        fun listen(code: Int): Builder = Builder(code)
    }
}
