/*
 * Holds the state and actions for a screen that streams and controls one remote device. Callers
 * fill in the device fields (ip, accessPort, deviceIndex, cardType and others) first.
 * buildRealPlayParam then turns the device's saved or default quality level into stream
 * parameters. Status text, quality level, device list and bottom panel visibility reach the UI
 * through LiveData. Per-device quality, the panel flag and drag positions persist in
 * KeyValueCache. Network calls run in viewModelScope and report success through callbacks, while
 * failures are mostly only logged or dropped.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cache.KeyValueCache
import com.blankj.utilcode.util.GsonUtils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.VideoCodecType
import com.ld.common.R
import com.ld.common.bean.DragFloatBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.VideoLevel
import com.ld.common.bean.VideoQuality
import com.ld.common.net.SmileException
import com.ld.common.server.IConfigServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.DateUtils
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.api.ApiHomeService
import com.ld.obdeza.model.ObdeZaModel
import com.ld.obdeza.service.UploadHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.getStringRes
import me.kang.engine.runSuspendCatching
import network.ApiManager
import reactive.RxObservable
import schedulers.MainSchedulerProvider

class ObdeZaControlViewModel : ArchViewModel() {

    /**
     * Must be assigned before it is first read, or the lateinit access throws.
     */
    lateinit var phoneId: String

    var phoneRecord: PhoneRsp.RecordsBean? = null

    /**
     * cloudsdk获取设备视频流最新的时间戳
     */
    var lastFrameTime: Long = 0L

    /**
     * 操作屏幕、屏幕变化截屏的最后操作时间
     */
    var lastTimestamp: Long = 0L

    /**
     * 视频流状态
     */
    var streamState: Int = 0

    /**
     * 设备控制状态
     */
    var controlEnabled: Boolean = true

    /**
     * 本地缓存的设备状态
     */
    var deviceStatus: Int = 0

    /**
     * 为2时设备状态按系统维护处理
     */
    var maintainStatus: Int = 0

    /**
     * 允许设备屏幕触摸是否开启
     */
    var touchEnabled: Boolean = false

    /**
     * 是否强制执行静音, null代表未设置
     */
    var soundEnabled: Boolean? = null

    /**
     * 云手机所在卡的类型
     */
    var cardType: Int = 0

    /**
     * 当前机型屏幕旋转是否锁定
     */
    var portraitLocked: Boolean? = null

    /**
     * 设备索引
     */
    var deviceIndex: Int = 0

    /**
     * cloudsdk的设备对象
     */
    var device: Device? = null

    /**
     * 正在录屏
     */
    var recording: Boolean = false

    /**
     * 网络状态
     */
    var networkState: Int = 0

    /**
     * 设备ip
     */
    lateinit var ip: String

    /**
     * 设备端口
     */
    lateinit var accessPort: String

    /**
     * 设备启动时间
     */
    var startTime: Long = 0L

    /**
     * 录屏参数
     */
    var recordStart: RecordStart? = null

    /**
     * 录屏时长
     */
    var recordDuration: Long = 0L

    /**
     * 摄像头参数
     */
    var cameraStart: CameraStart? = null

    /**
     * cloudsdk所连接设备视频流流通
     */
    var streaming: Boolean = false

    /**
     * 设备拉流参数
     */
    var realPlayParam: RealPlayParam = RealPlayParam()

    var deviceName: String? = null

    /**
     * Built on first use and then reused for the life of this view model.
     */
    private val obdeZaModel: ObdeZaModel by lazy {
        ObdeZaModel()
    }

    /**
     * Created on first use; checkCloudPhoneServer creates its own service instance instead of
     * using this one.
     */
    private val apiService: ApiHomeService by lazy {
        ApiManager.instance.create(ApiHomeService::class.java)
    }

    /**
     * Lazy, so the value is computed once per view model.
     */
    val isTablet: Boolean by lazy {
        DeviceUtils.isTablet()
    }

    /**
     * Read from the cache once; a later change to the stored setting is not seen by this instance.
     * It becomes isMute in buildRealPlayParam.
     */
    val isSilent: Boolean by lazy {
        KeyValueCache.get().getBoolean(
            "key_is_silence",
            false
        )
    }

    /**
     * Read once on first access; the stored default is true.
     */
    val isKeyboardInput: Boolean by lazy {
        KeyValueCache.get().getBoolean("key_input_type", true)
    }

    /**
     * Read when the view model is constructed, not lazily; the default is 1.
     */
    val screenSize: Int = KeyValueCache.get()
        .getInt("key_device_screen_size", 1)

    /**
     * 设备在房间内排序位置
     */
    var deviceTag: String = ""

    var deviceAddress: String = ""

    /**
     * 状态区文案
     */
    val statusText: MutableLiveData<String> = MutableLiveData(
        getStringRes(R.string.obtaining_device) + " " + deviceIndex + " " + getStringRes(
            R.string.frames
        )
    )

    /**
     * 清晰度等级
     */
    val qualityLevel: MutableLiveData<Int> = MutableLiveData()

    val networkDelay: MutableLiveData<Int> = MutableLiveData()

    val frameRate: MutableLiveData<Int> = MutableLiveData()

    /**
     * Lazy and keyed by cardType, so cardType must be set before first access or the lookup runs
     * with 0. The local fallback list is used when the config service has no entry for this
     * cardType or that entry's list is null, so in practice the result is not null.
     */
    val videoQualityList: List<VideoQuality>? by lazy {
        ServerManager.getService(IConfigServer::class.java).videoQuality?.firstOrNull {
            it.cardType == cardType
        }?.videoQualityList ?: buildVideoQualities()
    }

    /**
     * Read from the cache on every access; the default is true.
     */
    val isWifiFloatEnabled: Boolean
        get() = KeyValueCache.get().getBoolean("key_wifi_float", true)

    val isBottomViewVisible: Boolean
        get() {
            // With the WiFi float turned off, the bottom panel is always reported visible.
            if (!isWifiFloatEnabled) return true
            // A stored "0" means shown; updateBottomView writes "0" for show and "1" for hide.
            return bottomViewFlag == "0"
        }

    /**
     * 保存用户选择的清晰度
     */
    fun saveQualityLevel(level: Int?) {
        // The map is keyed by deviceIndex and shared by all devices under one cache key. Storing
        // null for a device makes buildRealPlayParam treat that device as having no saved choice.
        val map =
            KeyValueCache.get().getMutableMap<Int, Int?>("ld_quality_v2")
                ?: mutableMapOf()
        map[deviceIndex] = level
        KeyValueCache.get().put("ld_quality_v2", map)
    }

    /**
     * 检测云手机服务器是否可用
     */
    fun checkCloudPhoneServer(block: (Int) -> Unit) {
        // The ping goes to the port after accessPort. For example, "8000" gives port 8001, and a
        // non-numeric port gives 1.
        val serverUrl = "http://$ip:${(accessPort.toIntOrNull() ?: 0) + 1}"
        ServerManager.log(msg = "http-server url:$serverUrl")
        viewModelScope.launch {
            runSuspendCatching {
                ApiManager.instance.create(ApiHomeService::class.java).checkPingResponse(serverUrl)
            }.onSuccess {
                LogUtils.i(ObdeZaControlViewModel::class.java.simpleName, "http-server checkPingResponse:${it}")
                // block runs only for a 2xx result; other codes are only logged.
                if (it in 200..299) {
                    block(it)
                }
            }.onFailure {
                LogUtils.i(
                    ObdeZaControlViewModel::class.java.simpleName,
                    "http-server checkPingResponse error:${it.localizedMessage}"
                )
                // A SmileException carrying a 2xx code is also treated as reachable, so block can
                // fire from either the success or the failure path.
                if (it is SmileException && it.code in 200..299) {
                    block(it.code)
                }
            }
        }
    }

    /**
     * The level is chosen in this order: the saved level for deviceIndex, then the isDefault entry
     * in videoQualityList, then LEVEL_720P. That level is then used to look up bitrate, fps and
     * size.
     */
    fun buildRealPlayParam(streamNotifies: StreamNotifies): RealPlayParam {
        val levelMap =
            KeyValueCache.get().getMutableMap<Int, Int?>("ld_quality_v2")
        // 是否已做清晰度选择
        val levelInt = if (levelMap?.get(deviceIndex) != null) {
            // The non-null check on the line above makes the !! safe here.
            val level = levelMap[deviceIndex]!!.toInt()
            LogUtils.i(
                ObdeZaControlViewModel::class.java.simpleName,
                "设备${deviceIndex}已经选择过清晰度,读取本地配置 level = $level"
            )
            level
        } else {
            val level = videoQualityList?.firstOrNull { it.isDefault == true }?.level
                ?: VideoLevel.LEVEL_720P.level
            LogUtils.i(
                ObdeZaControlViewModel::class.java.simpleName,
                "设备${deviceIndex}没有选择过清晰度, 读取后台默认配置, level = $level"
            )
            level
        }

        // postValue lets this method run off the main thread; observers get the level
        // asynchronously.
        qualityLevel.postValue(levelInt)

        // Each call replaces the shared realPlayParam with a fresh instance.
        realPlayParam = RealPlayParam()
        val captureSize = Size()
        // Each value is looked up by level on its own. A level missing from the list, such as a
        // saved 4 when only 1 to 3 exist, falls back to 3072, 30 fps and 720x1280. With the local
        // fallback list and no saved choice, level 3 gives the same values.
        val bitRate = videoQualityList?.firstOrNull { it.level == levelInt }?.bitrate ?: 3072
        val fps = videoQualityList?.firstOrNull { it.level == levelInt }?.fps ?: 30
        captureSize.width = videoQualityList?.firstOrNull { it.level == levelInt }?.width ?: 720
        captureSize.height = videoQualityList?.firstOrNull { it.level == levelInt }?.height ?: 1280
        realPlayParam.video_codec_id = VideoCodecType.kH265.value
        realPlayParam.capture_size = captureSize
        realPlayParam.fps = fps
        realPlayParam.bit_rate = bitRate
        realPlayParam.streamNotifies = streamNotifies
        // Values are in milliseconds: 3 × 60 × 1000 = 180000, which is three minutes, and 20 ×
        // 1000 = 20000.
        realPlayParam.noOperationTimeoutMs = 3 * 60 * 1000L
        realPlayParam.videoStreamTimeoutMs = 20 * 1000L
        realPlayParam.isMute = isSilent
        LogUtils.i(
            ObdeZaControlViewModel::class.java.simpleName,
            "totalQualityList = ${
                GsonUtils.toJson(videoQualityList)
            }, realPlayParams bitrate = $bitRate, fps = $fps, captureSize = $captureSize"
        )
        return realPlayParam
    }

    /**
     * Fallback levels 1 to 3 share 30 fps and 720x1280 and differ only in bitrate: 1024, 2048 and
     * 3072. Level 3 is marked default.
     */
    private fun buildVideoQualities(): List<VideoQuality> {
        val videoQualities = mutableListOf<VideoQuality>()
        videoQualities.add(
            VideoQuality(
                bitrate = 1024,
                fps = 30,
                width = 720,
                height = 1280,
                isDefault = false,
                level = 1,
                text = "240p"
            )
        )
        videoQualities.add(
            VideoQuality(
                bitrate = 2048,
                fps = 30,
                width = 720,
                height = 1280,
                isDefault = false,
                level = 2,
                text = "480p"
            )
        )
        videoQualities.add(
            VideoQuality(
                bitrate = 3072,
                fps = 30,
                width = 720,
                height = 1280,
                isDefault = true,
                level = 3,
                text = "720p"
            )
        )
        return videoQualities
    }

    /**
     * Set only by loadObdeZaList.
     */
    val phoneData: MutableLiveData<PhoneRsp> = MutableLiveData()

    // 选择底下主控面板是否显示
    private var bottomViewFlag: String =
        KeyValueCache.get().getString("yun_phone_bottom_view", "0")

    /**
     * Pushed by updateBottomView and updatePortrait, which both use the isBottomViewVisible rule.
     */
    val bottomViewVisible: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 当前手机界面方向
     */
    var isPortrait: Boolean = true
        /**
         * Changed only through updatePortrait.
         */
        private set

    /**
     * Requests a single page of up to 1000 devices, with groupId null and cardType -1. A failed or
     * empty result leaves phoneData unchanged and is not reported.
     */
    fun loadObdeZaList() {
        viewModelScope.launch {
            val result = obdeZaModel.getObdeZaList(
                uid = UserSession.get().uid,
                token = UserSession.get().token,
                size = 1000,
                page = 1,
                groupId = null,
                cardType = -1
            )

            if (result.isSuccess && result.data != null) {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                phoneData.value = result.data!!
            }
        }
    }

    /**
     * 上传缓存目录中的文件，文件名不含当天日期的在上传回调后删除
     */
    @SuppressLint("CheckResult")
    @Deprecated(message = "子进程上报")
    fun uploadCache(cachePath: String) {
        // The single emitted item only moves the directory scan onto the io scheduler; the empty
        // error handler drops any exception.
        RxObservable.just("")
            .subscribeOn(MainSchedulerProvider.io())
            .subscribe({
                val dir = File(cachePath)
                if (dir.exists() && dir.isDirectory) {
                    for (fileName in dir.list()) {
                        val file = File(dir, fileName)
                        // Subdirectories are skipped; only plain files are uploaded.
                        if (!file.isFile) {
                            continue
                        }
                        // Deletion runs in the upload callback whatever arguments it receives. A
                        // file whose name contains today's yyyyMMdd string is kept, so today's
                        // file survives for a later upload.
                        UploadHelper.getInstance().upload(file.name, cachePath) { _, _ ->
                            val today = DateUtils.format(System.currentTimeMillis(), "yyyyMMdd")
                            if (!file.name.contains(today!!)) {
                                file.delete()
                            }
                        }
                    }
                }
            }) { }
    }


    fun updateDeviceStatus(onDeviceReady: () -> Unit) {
        // Maintenance mode overwrites the stored deviceStatus itself, so the -93 value stays after
        // this call.
        if (maintainStatus == 2) {
            deviceStatus = -93
        }
        // Codes -93, -90, 3 and 4 only set waiting text. Any other status runs onDeviceReady
        // synchronously, before statusText is assigned.
        statusText.value = when (deviceStatus) {
            -93 -> getStringRes(R.string.tip_system_maintenance)

            -90 -> getStringRes(R.string.device) + " " + deviceIndex + " " + getStringRes(
                R.string.tip_reoptimizing_need_time
            )

            3 -> getStringRes(R.string.device) + " " + deviceIndex + " " + getStringRes(
                R.string.tip_reset_need_time
            )

            4 -> getStringRes(R.string.device) + " " + deviceIndex + " " + getStringRes(
                R.string.tip_restart_need_time
            )

            else -> {
                // 确保设备已启动
                onDeviceReady()
                getStringRes(R.string.obtaining_device) + " " + deviceIndex + " " + getStringRes(
                    R.string.frames
                )
            }
        }
    }


    /**
     * Any exception becomes null, so a failed request and a null response look the same to the
     * caller.
     */
    suspend fun verifySecurePwd(
        tradePwd: String, noLock: Int, deviceId: String?
    ): ApiResponse<Any>? = runSuspendCatching {
        apiService.verifySecurePwd(
            UserSession.get().uid, UserSession.get().token, tradePwd, noLock, deviceId
        )
    }.getOrNull()

    /**
     * onNext runs on the main thread, and only when the restart result reports success; failures
     * are silent.
     */
    fun restartDevice(onNext: (() -> Unit)? = null) {
        viewModelScope.launch {
            val resultObj = obdeZaModel.restart(
                UserSession.get().uid,
                UserSession.get().token,
                ip,
                accessPort,
                deviceIndex.toString(),
                cardType,
                phoneRecord
            )
            val response = resultObj
            if (response.isSuccess) {
                launch(Dispatchers.Main) {
                    onNext?.invoke()
                }
            }
        }
    }

    /**
     * Separate keys let portrait and landscape each keep their own float position, stored as
     * DragFloatBean JSON.
     */
    fun saveDragPosition(isPortrait: Boolean, x: Float, y: Float) {
        // 区分横竖屏存储位置
        val key = if (isPortrait) {
            "drag_orientation_portrait"
        } else {
            "drag_orientation_landscape"
        }
        KeyValueCache.get().put(key, GsonUtils.toJson(DragFloatBean(x, y)))
    }

    /**
     * Sends the chosen level as operation_result under the video_quality_selected event.
     */
    fun reportQualitySelected(deviceId: Int, level: Int) {
        val map: HashMap<String, Any> = HashMap()
        map["device_id"] = deviceId
        map["operation_result"] = level
        LdAnalytics.getInstance().onEventObject("video_quality_selected", map)
    }

    /**
     * Uses the same 2xx range as checkCloudPhoneServer.
     */
    fun isHttpSuccess(code: Int): Boolean {
        return code in 200..299
    }

    /**
     * The flag is persisted before the field and LiveData are updated. When the WiFi float is off,
     * the LiveData still reports true whatever isShow is.
     */
    fun updateBottomView(isShow: Boolean) {
        val flag = if (isShow) "0" else "1"
        KeyValueCache.get().put("yun_phone_bottom_view", flag)
        bottomViewFlag = flag
        bottomViewVisible.value = isBottomViewVisible
    }

    /**
     * Stores the orientation and re-pushes the panel visibility, even though the visibility rule
     * does not read isPortrait.
     */
    fun updatePortrait(isPortrait: Boolean = true) {
        this.isPortrait = isPortrait
        bottomViewVisible.value = isBottomViewVisible
    }
}
