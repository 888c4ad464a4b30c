/*
 * Collects the deviceId of every given device and launches CancelAuthLoader with those ids and the
 * force flag in the view model's viewModelScope, so the work is cancelled along with that view
 * model.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import app.devicelist.CancelAuthLoader
import kotlinx.coroutines.launch

class AuthorizeDevicesInvoker(
    private val fragment: AuthorizePhoneListFragment,
    private val devices: ArrayList<AuthorizePhoneRsp>,
    private val force: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val vm = fragment.mViewModel
        val ids = ArrayList<Int>(devices.size)
        for (device in devices) {
            ids.add(device.deviceId)
        }
        vm.viewModelScope.launch { CancelAuthLoader(vm, ids, force).load() }
    }
}
