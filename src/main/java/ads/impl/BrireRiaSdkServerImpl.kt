/*
 * Implements the IBrireRiaSdkServer contract by passing device work to DeviceController, root
 * checks and changes to RootHandle, and upload-credential refresh to an encrypted API call.
 * Preview results travel from DeviceController.getPreview callbacks into previewData, which
 * observeBrireRiaPreview exposes to lifecycle owners and onRelease resets to null. Transfer-file
 * events travel over LiveEventBus, keyed by the CloudTransferFileEvent class. Observers are added
 * with observeBrireRiaTransferFile and removed with removeSdkTransferObserver. Background work in
 * updatePreview runs on one shared lazy scope, and exceptions that escape its coroutines are
 * logged rather than rethrown.
 */
package ads.impl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.brireria.cloudphonenet.service.handle.RootHandle
import app.log.CloudTransferFileEvent
import app.log.ServiceLocator
import app.util.AesHelper
import app.util.AttributeDeleteCallback
import com.ld.arch.upload.BrireRiaUpSdk
import com.ld.common.utils.CryptoUtils
import com.ld.smile.util.LDUtil

import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.arch.upload.bean.UpLoadParams
import com.ld.cloudsdk.callback.RequestCallback
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.entity.Size
import com.ld.common.bean.InvalidRequest
import com.ld.common.bean.InvalidResponse
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SampleDeviceInfo
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.lib_sdk.helper.DeviceController
import com.ld.network.entity.ApiResponse
import com.brireria.cloudphonenet.net.ApiMainService
import app.api.ServiceFactory

import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.random.Random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.concurrent.ConcurrentHashMap

class BrireRiaSdkServerImpl : IBrireRiaSdkServer {
    /**
     * Created lazily on first use, which happens inside updateObsParams.
     */
    private val apiService by lazy { ServiceFactory.getDefault().createService(ApiMainService::class.java) }
    /**
     * Only sees exceptions that escape coroutines launched in scope. Failures wrapped in
     * runCatching never reach it.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ServiceLocator.logErrorMessage("IBrireRiaSdkServer crash! msg:${throwable.message}")
    }
    /**
     * Because of the SupervisorJob, a failing child coroutine does not cancel the scope or its
     * other children.
     */
    internal val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler) }
    /**
     * Written from background callbacks with postValue and set to null on the main thread in
     * onRelease.
     */
    internal val previewData = MutableLiveData<SampleDeviceInfo>()
    /**
     *
     * 上传文件名称缓存 url -> fileName
     *  */
    private val fileNames = ConcurrentHashMap<String, String>()

    override suspend fun checkRootStatus(scope: CoroutineScope, deviceRsp: PhoneRsp.RecordsBean): Boolean? {
        return RootHandle.checkRoot(scope, deviceRsp, 5)
    }

    override fun observeBrireRiaPreview(
        owner: LifecycleOwner,
        observer: Observer<SampleDeviceInfo>
    ) {
        // lifecycleScope dispatches on the main thread, which LiveData.observe requires.
        owner.lifecycleScope.launch {
            // Observation is tied to owner, so the observer is removed automatically when that
            // lifecycle is destroyed. The null that onRelease sets at log-out is not passed on.
            previewData.observe(owner) { it?.let(observer::onChanged) }
        }
    }

    override fun observeBrireRiaTransferFile(
        owner: LifecycleOwner,
        observer: Observer<CloudTransferFileEvent>
    ) {
        // The observer is bound to owner's lifecycle, so it is dropped when owner is destroyed.
        LiveEventBus.get(CloudTransferFileEvent::class.java).observe(owner, observer)
    }

    override fun onRelease() {
        // setValue must run on the main thread. Main.immediate runs the block at once if the
        // caller is already on it.
        scope.launch(Dispatchers.Main.immediate) {
            previewData.value = null
        }
    }

    /**
     * ConcurrentHashMap lets this be called from any thread. Saving a url again overwrites the
     * earlier name.
     */
    override fun onSaveFileInfo(originName: String, url: String) {
        fileNames[url] = originName
        ServiceLocator.logBusinessLdap("file:$url, name:$originName")
    }

    override suspend fun rebootOnCmdline(uid: String, token: String, deviceId: String, ip: String, index: Int) : Result<String> {
        // Suspends until the SDK callback fires. A non-zero errCode becomes Result.failure, while
        // 0 with result "ok" becomes Result.success("ok").
        return suspendCancellableCoroutine { continuation ->
            DeviceController.adbCommand(deviceId, ip, index, "reboot", object : RequestCallback {
                override fun onResult(errCode: Long, result: String) {
                    // Ignores a callback that arrives after cancellation or after the continuation
                    // has already been resumed.
                    if (!continuation.isActive) return
                    ServiceLocator.logBusinessLdap("rebootByCmd, code:$errCode, result:$errCode, msg:$result")
                    if (errCode != 0L) {
                        continuation.resume(Result.failure(RuntimeException("sdk timeout, code:$errCode, msg:$result")))
                        return
                    }
                    continuation.resume(Result.success((result)))
                }
            })
        }
    }

    override fun releaseYunKeyboardFocus(
        uid: String,
        token: String,
        deviceId: String
    ) {
        // Fire-and-forget: the callback ignores its result, so this returns before the command
        // completes.
        DeviceController.adbCommand(deviceId, "am broadcast -a ADB_CLOSE_IME") { _, _ -> }
    }

    override fun removeSdkTransferObserver(observer: Observer<CloudTransferFileEvent>) {
        LiveEventBus.get(CloudTransferFileEvent::class.java).removeObserver(observer)
    }

    override suspend fun setRootStatus(
        scope: CoroutineScope,
        deviceRsp: List<PhoneRsp.RecordsBean>,
        rootStatus: Boolean,
        setSdk: (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>?>
    ): List<Any>? {
        // The cast only changes the static type. Generics are erased, so no runtime check is made
        // on the Deferred's value.
        @Suppress("UNCHECKED_CAST")
        return RootHandle.changeRoot(scope, deviceRsp, rootStatus) { setSdk(it) as Deferred<Pair<String, ApiResponse<*>>> }
    }

    override suspend fun updateObsParams() {
        // Empty or null data yields null. Otherwise the data is decrypted with the same per-call
        // key and iv, then parsed as JSON.
        fun parseResult(result: String?, aesKey: AesHelper.AesKeyPair): InvalidResponse? {
            if (result.isNullOrEmpty()) return null
            val resultStr = AesHelper.decrypt(result, aesKey.secretKey, aesKey.iv)
            return GsonUtils.fromJson(resultStr, InvalidResponse::class.java)
        }

        // Crypto and the network call run on the IO dispatcher so the caller's thread is not
        // blocked.
        return withContext(Dispatchers.IO) {
            val rawKey = AttributeDeleteCallback.sessionSecret()
            // A fresh AES key is made on every call. Its raw bytes are RSA-encrypted with the
            // session secret and sent as the first request argument.
            val aesKey = AesHelper.generateKey()
            val encryptedAesKey = CryptoUtils.encryptRsa(aesKey.secretKey.encoded, rawKey)

            val policyIdJsonString = GsonUtils.toJson(InvalidRequest.PolicyId())
            // 32 random characters
            val nonce = (1..32).map { NONCE_CHARS.random(Random.Default) }.joinToString("")
            val timeStamp = System.currentTimeMillis().toString()
            // The policy-id JSON is encrypted with the same AES key that later decrypts the
            // response.
            val key = AesHelper.encrypt(policyIdJsonString, aesKey.secretKey, aesKey.iv)
            val bodyJson = GsonUtils.toJson(InvalidRequest(key))
            val body = bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val requestResult = runCatching {
                // The signature is md5 of bodyJson, then timeStamp, then nonce, joined in that
                // order. The body string must be exactly the one sent, or the signature will not
                // match it.
                apiService.getUploadInfo(
                    encryptedAesKey,
                    timeStamp,
                    nonce,
                    body,
                    LDUtil.md5(bodyJson + timeStamp + nonce),
                    "APP_ID_PLACEHOLDER"
                )
            }
            // A failed request is only logged. The null response then makes parseResult return
            // null, so the upload SDK keeps its old parameters.
            requestResult.exceptionOrNull()?.let {
                ServiceLocator.logErrorMessage("updateObsParams request err:${it.message}")
            }
            val response = requestResult.getOrNull()
            val result = parseResult(response?.data, aesKey) ?: return@withContext
            // If the SDK instance is null, the parsed parameters are discarded.
            BrireRiaUpSdk.getInstance()?.updateObsParams(
                UpLoadParams(
                    result.endPoint, result.ak, result.sk, result.bucket,
                    result.token
                )
            )
            // Makes the withContext block evaluate to Unit, matching the function's return type.
            Unit
        }
    }

    override fun updatePreview(deviceId: String) {
        scope.launch {
            // Swallows exceptions thrown synchronously by getPreview. Frames arrive later through
            // the forwarder.
            runCatching {
                DeviceController.getPreview(
                    deviceId,
                    PreviewParam().apply {
                        size = Size().apply {
                            width = 720
                            height = 1280
                        }
                        quality = 50
                    },
                    PreviewFrameForwarder(this@BrireRiaSdkServerImpl, deviceId)
                )
            }
        }
    }

    override fun updatePreviewBatch(
        owner: LifecycleOwner,
        list: List<PhoneRsp.RecordsBean>,
        refreshInterval: Int
    ) {
        // Runs on Default inside owner's lifecycleScope, so the batch stops when owner is
        // destroyed.
        owner.lifecycleScope.launch(Dispatchers.Default) {
            // The filtered list is used for the logged count and for the previews requested
            // below.
            val filteredDevices = list.filterNot { it.isGuide || it.publicIp.isNullOrEmpty() || it.accessPort.isNullOrEmpty() }
            val previewInfos = filteredDevices.map { SampleDeviceInfo(it.deviceId.toString()) }
            ServiceLocator.logWithTag(
                "preview",
                "preview refresh total: ${previewInfos.size}, ${list.filter { it.deviceId != 0 }.joinToString { it.deviceId.toString() }}",
            )
            filteredDevices.forEach { deviceInfo ->
                val deviceId = deviceInfo.deviceId.toString()
                // Requests are issued one after another, and callbacks may arrive on other
                // threads, hence postValue below.
                DeviceController.getPreview(
                    deviceId,
                    PreviewParam().apply {
                        size = Size().apply {
                            width = 720
                            height = 1280
                        }
                        quality = 50
                    }
                ) { _, _, frame ->
                    if (frame != null) {
                        // Only the device id is published, not the frame. postValue keeps just the
                        // last value posted before the main thread runs, so quick successive
                        // frames can collapse into one update.
                        previewData.postValue(SampleDeviceInfo(deviceInfo.deviceId.toString()))
                    }
                }
            }
        }
    }
}

/** Characters the 32-character request nonce is drawn from. */
private val NONCE_CHARS = ('a'..'z') + ('A'..'Z') + ('0'..'9')
