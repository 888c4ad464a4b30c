package app.device6

import androidx.annotation.WorkerThread
import app.log.ServiceLocator
import com.ld.common.bean.PhoneRsp
import com.ld.common.local.dao.DeviceDao
import com.ld.common.server.IDeviceServer
import com.ld.data.IDeviceRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * 设备数据仓库实现类。
 *
 * 职责：
 * - 使用 [DeviceDao] 进行本地设备持久化与查询；
 * - 插入前过滤不可用项（引导页/广告）；
 * - 按类型查询本地设备；
 * - 在 IO Dispatcher 上执行数据库操作。
 */
class DeviceRepository : IDeviceRepo {
    /**
     * 懒加载获取 [DeviceDao]。
     */
    val deviceDao: DeviceDao by lazy {
        // Resolved on first access, not at construction.
        WebClient.INSTANCE.userCache().getDeviceDao()
    }

    /**
     * 在 IO 线程清空本地设备表。
     */
    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            deviceDao.deleteAllDevice()
        }
    }

    /**
     * 插入云机设备列表到本地数据库。
     * 过滤掉引导页和广告项，仅插入可用设备。
     *
     * @param list 待插入的云机设备列表
     */
    override suspend fun insertDevices(list: List<PhoneRsp.RecordsBean>) {
        withContext(Dispatchers.IO) {
            // Any exception from filtering or inserting is discarded and the call returns
            // normally.
            runCatching {
                val filtered = list.filter {
                    it.isGuide.not() && it.isAD.not()
                }
                deviceDao.insertDevices(filtered)
            }
        }
    }

    /**
     * 查询指定分组下所有云机设备，并按用户 ID 过滤。
     *
     * @param groupType 分组类型
     * @param uid 用户 ID
     * @return 设备列表，本地查询结果为 null 时返回 null
     */
    override suspend fun queryDeviceList(groupType: Int, uid: String): List<PhoneRsp.RecordsBean>? {
        return withContext(Dispatchers.IO) {
            // A null DAO result stays null; otherwise only rows whose uid matches are kept.
            deviceDao.queryAllDeviceWithGroup(groupType = groupType)
                ?.filter { it.uid == uid }
        }
    }

    /**
     * 搜索云机设备列表。
     *
     * @param uid 用户 ID
     * @param keyword 搜索关键词
     * @return 匹配的设备列表
     */
    override suspend fun searchDeviceList(uid: String, keyword: String): List<PhoneRsp.RecordsBean>? {
        return withContext(Dispatchers.IO) {
            deviceDao.searchDevicesByUidKeyword(uid, keyword)
        }
    }

    /**
     * 根据服务端返回的归属类型列表查询本地设备。
     * 需在工作线程调用。
     *
     * @param type 设备分组类型
     * @param uid 用户 ID
     * @return 设备列表，若类型不在服务端返回的列表中则为 null
     */
    @WorkerThread
    fun queryDevicesByType(type: Int, uid: String): List<PhoneRsp.RecordsBean>? {
        val deviceServer = ServiceLocator.getService(IDeviceServer::class.java)
        val typeList = deviceServer.queryOwnerType(uid)

        // 判断是否包含对应分组内容
        if (!typeList.isNullOrEmpty() && type in typeList) {
            // 当前时间，按 GMT+8 格式化
            val cacheTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("GMT+8")))
            // The same instant gives the same cacheTime string whatever the device time zone.
            return deviceDao.queryLocalDeviceListWithType(uid, type, cacheTime)
        }
        // Also null when the server returns no types at all.
        return null
    }
}
