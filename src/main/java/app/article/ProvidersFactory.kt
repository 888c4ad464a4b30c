/*
 * Returns the object chosen by index: a data source, the signer, a LiveData starting at false, an
 * observable value, a concurrent map, a coroutine scope or a list of two fragments, with an empty
 * ObservableValue for any other index.
 */
package app.article

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ld.obdeza.fragment.AuthorizeType
import com.ld.obdeza.activity.AuthorizeHistoryActivity
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.fragment.AuthorizeHistoryFragment
import app.pay.DeviceSigner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap
import app.device.DeviceDataSource
import app.livedata.ObservableValue

class ProvidersFactory(
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Each call builds a new object, except index 1, which returns DeviceSigner.instance, and
        // indexes 5 and 8, which return Unit.
        return when (index) {
            0 -> DeviceDataSource()
            // The device sign calculator is the app's one DeviceSigner (android id, uuid and their sign).
            1 -> DeviceSigner.instance
            2 -> MutableLiveData<Boolean>(false)
            3 -> ObservableValue<Any>()
            4 -> ConcurrentHashMap<Any, Any>()
            5 -> Unit
            // SupervisorJob keeps one failing child from cancelling the scope or its siblings, and
            // the work runs on the shared Default pool.
            6 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            7 -> {
                val index = AuthorizeHistoryActivity.DEFAULT_INDEX
                // The two fragments differ only in their auth_type argument, with SHARE_BY_ME
                // first and SHARE_WITH_ME second.
                listOf(
                    AuthorizeHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("auth_type",AuthorizeType.SHARE_BY_ME)
                        }
                    },
                    AuthorizeHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("auth_type",AuthorizeType.SHARE_WITH_ME)
                        }
                    }
                )
            }
            8 -> {
                val zero = CloudDiskActivity.ZERO
                Unit
            }
            else -> ObservableValue<Any>()
        }
    }
}
