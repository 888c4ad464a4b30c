package app.device3

import app.core.LazyModel
import com.ld.base.arch.base.android.BaseViewModel

/**
 * Keeps one loaded flag, which stays false until a caller sets it.
 */
class DeviceStateViewModel : BaseViewModel<LazyModel>() {

    /**
     * 已加载完成
     */
    var loaded = false

}
