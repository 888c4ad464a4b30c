package app.devicelist

import app.actions.LazyValueFactory
import app.base.BaseViewModel2
import app.dispatch2.EmptyCallbackAlt
import com.ld.obdeza.bean.OperationMode

/**
 * Every helper below is created on first access, so a screen that never touches one never builds
 * it.
 */
class BindingViewModel : BaseViewModel2() {
    val repository by lazy { LazyValueFactory() }
    val service by lazy { EmptyCallbackAlt() }
    val cache by lazy { PasswordSupplier() }
    val helper by lazy { DeviceMessageSupplier() }

    /**
     * A linked set keeps selection order and drops duplicate ids.
     */
    val selectedIds = linkedSetOf<Any?>()

    val items = arrayListOf<Any?>()
    // 当前操作模式：绑定或解绑
    private var mode: OperationMode = OperationMode.BIND

}
