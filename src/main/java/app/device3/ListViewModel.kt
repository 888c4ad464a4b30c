package app.device3

import app.service.SettingsModel
import com.ld.base.arch.base.android.BaseViewModel

/**
 * A view model bound to SettingsModel that adds no state of its own.
 */
class ListViewModel : BaseViewModel<SettingsModel>()
