package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.adapter.LazyProviderB
import app.base.BaseViewModel2
import app.callbacks.MultiCaseFunction0
import app.config.KeyValueStore
import app.coroutine.getStringFromRes
import app.coroutine.runCatchingSuspend
import app.livedata.ObservableValue
import app.shop.SwitchSupplier
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import androidx.lifecycle.viewModelScope
import app.callback.ActivityActionFunction
import app.callbacks2.HttpResponseFunction1
import app.phone.Device2
import com.ld.base.arch.utils.TabletUtils
import kotlinx.coroutines.launch

/**
 * State for one cloud-play session. device is volatile so that a write from one thread is seen by
 * other threads.
 */
class CloudPlayViewModel : BaseViewModel2() {

    val recordLiveData = ObservableValue<PhoneRsp.RecordsBean>()
    val currentRecord = ObservableValue<PhoneRsp.RecordsBean>()
    var recordStart: RecordStart? = null
    var recordStartTime: Long = 0L
    var cameraStart: CameraStart? = null
    var cameraStartTime: Long = 0L
    @JvmField
    val stopEvent = ObservableValue<Unit>()
    val pauseEvent = ObservableValue<Unit>()
    val resumeEvent = ObservableValue<Unit>()
    @JvmField val retryEvent = ObservableValue<Unit>()
    val refreshEvent = ObservableValue<Unit>()
    val closeEvent = ObservableValue<Unit>()
    @JvmField val errorEvent = ObservableValue<Unit>()
    @Suppress("UNCHECKED_CAST")
    val deviceLazy = lazy(LoginSupplier(2) as () -> Device2)
    val screenSizeLazy = lazy { TabletUtils.isEmulator }
    /**
     * Read once at construction; later changes to the stored value are not seen by this instance.
     */
    @JvmField
    val screenSizeSetting: Int = KeyValueStore.getInstance().getInt(1, "key_device_screen_size")
    val productSettingLazy = lazy(LazyProviderB(2))
    @JvmField var frameCount = 0
    /**
     * The initial text embeds frameCount, which is 0 here; later changes to frameCount don't
     * update it.
     */
    val statusText: MutableLiveData<String?> =
        MutableLiveData<String?>("${getStringFromRes(R.string.obtaining_device)} $frameCount ${getStringFromRes(R.string.frames)}")
    @JvmField
    val progressLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    @Suppress("UNCHECKED_CAST")
    val qualityListLazy = lazy(MultiCaseFunction0(this, 4) as () -> List<VideoQualityInfo>?)
    val qualityConfig = lazy(HomeSupplier(2))
    val phoneLiveData = MutableLiveData<PhoneRsp>()
    val wifiFloatLiveData = MutableLiveData<Boolean>()
    val qualityLiveData = MutableLiveData<Int?>()
    val streamLiveData = MutableLiveData<Int?>()
    val resolutionLazy = lazy(SwitchSupplier(3))
    var streamUrl = ""
    var streamToken = ""
    var realPlayParam: RealPlayParam = RealPlayParam()
    lateinit var phoneId: String
    lateinit var deviceCode: String
    lateinit var phoneIp: String
    var retryCount = 0
    var bitrate = 0
    var orientation = 0
    var sessionId: String? = null
    var startTime: Long = 0
    var selectedRecord: PhoneRsp.RecordsBean? = null
    var isRecording = false
    var elapsedTime: Long = 0
    @JvmField var isWifiConnected: Boolean? = null
    @JvmField var isFullscreen: Boolean? = null
    @Volatile
    var device: Device? = null
    var playCount = 0

    /**
     * "0" means the bottom view is visible, and "1" means it is hidden, as written by
     * setBottomViewVisible.
     */
    var bottomViewSetting: String = KeyValueStore.getInstance().getStringWithDefault("yun_phone_bottom_view", "0")

    var isFloatingEnabled = true

    /** Set when the record-permission dialog sends the user to settings and the app is relaunched. */
    var relaunchRequested = false

    /** Access port of the device's server, from the phone record the screen was opened with. */
    lateinit var accessPort: String

    var maintainStatus = 0

    var deviceStatus = 0

    var note = ""

    var alias = ""

    var area: String? = null

    /** 1 while the device's screen lock is on; the password dialog then comes before the stream. */
    var lockScreen = 0

    /** Set once the stream has delivered its first video frame. */
    var firstFrameReceived = false

    /** Whether the user is a regular client; the left menu enables its area entry on it. */
    val regularClientData = MutableLiveData<Boolean>()

    /** Whether the device runs on HMS services; the left menu observes it. */
    val hmsDeviceData = MutableLiveData<Boolean>()

    /** Name the left menu shows for the device: its note, or its alias when no note is set. */
    val deviceName: String get() = note.ifEmpty { alias }

    /**
     * Puts the waiting text for the device's state into statusText. A maintenance flag of 2
     * overrides the state for good; only a state with no waiting text runs [onDeviceReady].
     */
    fun initDevice(onDeviceReady: () -> Any?) {
        if (maintainStatus == 2) {
            deviceStatus = -93
        }
        statusText.value = when (deviceStatus) {
            -93 -> getStringFromRes(R.string.tip_system_maintenance)
            -90 -> "${getStringFromRes(R.string.device)} $frameCount ${getStringFromRes(R.string.tip_reoptimizing_need_time)}"
            3 -> "${getStringFromRes(R.string.device)} $frameCount ${getStringFromRes(R.string.tip_reset_need_time)}"
            4 -> "${getStringFromRes(R.string.device)} $frameCount ${getStringFromRes(R.string.tip_restart_need_time)}"
            else -> {
                onDeviceReady()
                "${getStringFromRes(R.string.obtaining_device)} $frameCount ${getStringFromRes(R.string.frames)}"
            }
        }
    }

    /** Loads the user's phones (first 1000) into phoneLiveData for the play screen's device menu. */
    fun loadPhoneList() {
        viewModelScope.launch {
            AuthorizeDataLoader(this@CloudPlayViewModel).invoke()
        }
    }

    /** Restarts the device; [onNext] runs on the main thread only when the restart succeeds. */
    fun restartDevice(onNext: ActivityActionFunction) {
        viewModelScope.launch {
            LoadThenNotify(this@CloudPlayViewModel, onNext).load(this)
        }
    }

    /** Probes the device's http server (access port + 1) and hands the status code to [callback]. */
    fun checkHttpServer(callback: HttpResponseFunction1) {
        val url = "http://$phoneIp:${(accessPort.toIntOrNull() ?: 0) + 1}"
        viewModelScope.launch {
            HttpServerProbe(url, callback).invoke()
        }
    }

    /** The saved or default quality levels for this device. */
    fun getQualityList(): List<VideoQualityInfo>? {
        return qualityListLazy.value
    }

    /**
     * Stores the quality under the current frameCount key. A stored map is reused, so other keys'
     * entries are kept; a failed write is only printed.
     */
    fun saveVideoQuality(quality: Int?) {
        val keyValueStore: KeyValueStore = KeyValueStore.getInstance()
        @Suppress("UNCHECKED_CAST")
        var qualityMap = keyValueStore.getQualityMap() as MutableMap<Any?, Any?>?
        if (qualityMap == null) {
            qualityMap = LinkedHashMap()
        }
        qualityMap[frameCount] = quality
        val store: KeyValueStore = KeyValueStore.getInstance()
        try {
            store.putObject(qualityMap, "ld_quality_v2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any failure in the fetch yields null instead of throwing.
     */
    suspend fun fetchVideoQuality(signalType: Int, code: String, token: String?): Any? {
        return runCatchingSuspend {
            QualityRequestLambda(this@CloudPlayViewModel, code, signalType, token).invoke()
        }.getOrNull()
    }

    fun isCameraSupported(): Boolean {
        return screenSizeLazy.value
    }

    /**
     * Returns true when the wifi float is turned off, or when the bottom view is visible ("0").
     */
    fun shouldSkipWifiFloat(): Boolean {
        val settings = KeyValueStore.getInstance()
        if (
            !settings.getBoolean("key_wifi_float", true)
        ) {
            return true
        }
        return bottomViewSetting == "0"
    }

    /**
     * Persists the choice first and then republishes the derived wifi-float flag, so observers see
     * the new setting.
     */
    fun setBottomViewVisible(isVisible: Boolean) {
        val storeValue = if (isVisible) "0" else "1"
        KeyValueStore.getInstance().putString("yun_phone_bottom_view", storeValue)
        bottomViewSetting = storeValue
        wifiFloatLiveData.value = shouldSkipWifiFloat()
    }
}
