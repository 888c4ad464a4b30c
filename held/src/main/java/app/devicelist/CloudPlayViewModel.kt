package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.adapter.FlagProvider
import app.adapter.SettingProvider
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

/**
 * State for one cloud-play session. device is volatile so that a write from one thread is seen by
 * other threads.
 */
class CloudPlayViewModel : BaseViewModel2() {

    val recordLiveData = ObservableValue<PhoneRsp.RecordsBean>()
    var recordStart: RecordStart? = null
    var recordStartTime: Long = 0L
    var cameraStart: CameraStart? = null
    var cameraStartTime: Long = 0L
    val stopEvent = ObservableValue<Unit>()
    val pauseEvent = ObservableValue<Unit>()
    val resumeEvent = ObservableValue<Unit>()
    val retryEvent = ObservableValue<Unit>()
    val refreshEvent = ObservableValue<Unit>()
    val closeEvent = ObservableValue<Unit>()
    val errorEvent = ObservableValue<Unit>()
    val deviceLazy = lazy(EndpointRegistry(2))
    val screenSizeLazy = lazy(FlagProvider(2))
    /**
     * Read once at construction; later changes to the stored value are not seen by this instance.
     */
    val screenSizeSetting: Int = KeyValueStore.getInstance().getInt(1, "key_device_screen_size")
    val productSettingLazy = lazy(SettingProvider(2))
    var frameCount = 0
    /**
     * The initial text embeds frameCount, which is 0 here; later changes to frameCount don't
     * update it.
     */
    val statusText: MutableLiveData<String?> =
        MutableLiveData<String?>("${getStringFromRes(R.string.obtaining_device)} $frameCount ${getStringFromRes(R.string.frames)}")
    val progressLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val qualityListLazy = lazy(MultiCaseFunction0(this, 4))
    val qualityConfig = lazy(ImageLoader2(2))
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
    var isWifiConnected: Boolean? = null
    var isFullscreen: Boolean? = null
    @Volatile
    var device: Device? = null
    var playCount = 0

    /**
     * "0" means the bottom view is visible, and "1" means it is hidden, as written by
     * setBottomViewVisible.
     */
    var bottomViewSetting: String = KeyValueStore.getInstance().getStringWithDefault("yun_phone_bottom_view", "0")

    var isFloatingEnabled = true

    fun getQualityList(): List<VideoQualityInfo>? {
        return qualityListLazy.value
    }

    /**
     * Stores the quality under the current frameCount key. A stored map is reused, so other keys'
     * entries are kept; a failed write is only printed.
     */
    fun saveVideoQuality(quality: Int?) {
        val keyValueStore: KeyValueStore = KeyValueStore.getInstance()
        var qualityMap = keyValueStore.getQualityMap()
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
            FetchVideoQualityLambda(this@CloudPlayViewModel, code, signalType, token).invoke()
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
