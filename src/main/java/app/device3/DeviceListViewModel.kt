/*
 * Holds device-list state for a paged cloud phone listing: the sort order, the page position, the
 * records loaded so far, and LiveData for first-page, next-page and expiring results. loadPage
 * reads the uid, token, page size, page number and sort order at the moment it runs. Callers
 * therefore set pageModel and orderBy before calling it.
 */
package app.device3

import androidx.lifecycle.MutableLiveData
import app.coroutine.runCatchingSuspend
import app.service.cloudPhoneListLambda
import app.service.CloudPhoneModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import login.LoginManager2
import me.kang.engine.http.PaginationModel

class DeviceListViewModel : BaseViewModel<CloudPhoneModel>() {

    /**
     * 缓存 3 天
     */
    val cacheMinutes = 60 * 24 * 3

    /**
     * Defaults to ascending device time; its value is converted into the request's sort parameter
     * on each loadPage.
     */
    val orderBy = MutableLiveData(DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)

    val pageModel by lazy {
        PaginationModel()
    }

    /** Every device loaded so far, across pages; the searches filter it. */
    val list = ArrayList<PhoneRsp.RecordsBean>()

    val records = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    val moreRecords = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    /** 即将到期的设备：remainTime 不超过 [remainTimeThreshold] 的设备，按当前排序. */
    val expiringDevices = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    /** 即将到期的剩余时间上限 (3 days, in minutes). */
    val remainTimeThreshold = 3 * 24 * 60

    /**
     * The request goes through runCatchingSuspend, and the result wraps whatever executeHttp
     * returns. If mModel is null, the block yields null and no request is made.
     */
    suspend fun loadPage(filter: String) = runCatchingSuspend {
        mModel?.let {
            it.executeHttp {
                it.cloudPhoneListLambda(
                        filter,
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken(),
                        pageModel.size,
                        pageModel.currentPage,
                        DeviceOrderByUtils.getDeviceOrderBy(orderBy.value)
                )
            }
        }
    }

}
