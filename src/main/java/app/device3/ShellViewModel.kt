package app.device3

import app.core.LazyModel
import com.ld.base.arch.base.android.BaseViewModel

/**
 * ViewModel（MVVM）/ ViewModel (MVVM):
 * Fragment/Activity 的 UI 状态容器。
 *
 * 本文件：ShellViewModel（不含额外状态。/ Holds no extra state.）
 */
class ShellViewModel : BaseViewModel<LazyModel>() {
}
