package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 页面的 RxJava2 订阅容器：页面销毁时一次性取消全部订阅。
 * dispose 之后再 add 的订阅会被立即取消，所以调用方在 dispose 后应换一个新的容器。
 */
class CompositeDisposableHolder {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun remove(disposable: Disposable): Boolean = disposables.remove(disposable)

    fun clear() = disposables.clear()

    fun dispose() = disposables.dispose()

    val isDisposed: Boolean
        get() = disposables.isDisposed
}
