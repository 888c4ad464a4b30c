package app.observable

import androidx.lifecycle.MutableLiveData

/**
 * 可观察的值：页面状态/结果的持有者
 *
 * A [MutableLiveData] that starts without a value, so observers get nothing until the first
 * setValue or postValue.
 */
open class ObservableValue<T> : MutableLiveData<T>()
