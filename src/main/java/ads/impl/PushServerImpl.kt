/*
 * Connects the app to the XG push SDK and to cloud-device file transfer. Login and logout add or
 * remove the push account and the name, uid and token attributes. Each call reports through a
 * PushOperateCallback labelled with its operation. uploadFileWithSelfDevice pushes one local file
 * to one device through HWFactory, choosing the push by file type, and subscribes the caller to
 * transfer events. The result comes back through TransferFileCallback, and uploadToken republishes
 * a push token on the event bus.
 */
package ads.impl

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.device4.MediaFileHelper
import app.log.CloudTransferFileEvent
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.MineFileRecord
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.IPushServer
import com.ld.obdeza.service.HWFactory
import com.brireria.cloudphonenet.R
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import login.LoginManager2

class PushServerImpl : IPushServer {

    companion object {
        /**
         * Creates the shared instance lazily, under a lock on the companion object.
         */
        fun getInstance(): PushServerImpl {
            return instance ?: synchronized(this) {
                instance ?: PushServerImpl().also { instance = it }
            }
        }

        private var instance: PushServerImpl? = null
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun resetBadgeNum(context: Context) {
        XGPushConfig.resetBadgeNum(context)
    }

    /**
     * Removes the UNKNOWN-type account and the three attribute keys that updatePushAttributes
     * sets, under the "attribute_logout" operation name.
     */
    override fun removePushAttributes(context: Context) {
        val accounts = mutableSetOf<Int>()
        accounts.add(XGPushManager.AccountType.UNKNOWN.value)
        XGPushManager.delAccounts(context, accounts, accountDeleteCallback)

        val attributes = mutableSetOf<String>()
        attributes.add("name")
        attributes.add("uid")
        attributes.add("token")
        XGPushManager.delAttributes(
            context,
            "attribute_logout",
            attributes,
            attributeDeleteCallback
        )
    }

    /**
     * Binds the current uid as an UNKNOWN-type account, then sets name to the device key, plus uid
     * and token. All values are read from LoginManager2 at call time.
     */
    override fun updatePushAttributes(context: Context) {
        val accountInfos1 = mutableListOf<XGPushManager.AccountInfo>()
        val accountInfo = XGPushManager.AccountInfo(
            XGPushManager.AccountType.UNKNOWN.value,
            LoginManager2.getInstance().getUid()
        )
        accountInfos1.add(accountInfo)
        XGPushManager.upsertAccounts(context, accountInfos1, accountUpsertCallback)

        val attributes = mutableMapOf<String,String>()
        attributes.put("name", LoginManager2.getInstance().getDeviceKey())
        attributes.put("uid", LoginManager2.getInstance().getUid())
        attributes.put("token", LoginManager2.getInstance().getToken())
        XGPushManager.upsertAttributes(
            context,
            "attribute-login",
            attributes,
            attributeUpsertCallback
        )
    }

    override fun uploadFileWithSelfDevice(
        file: MineFileRecord,
        deviceId: String,
        owner: LifecycleOwner,
        beforeExecute: () -> Unit,
        observer: Observer<CloudTransferFileEvent>
    ) {
        // An empty or null path stops here with a download-failure toast; beforeExecute is not
        // called and no observer is registered.
        if (TextUtils.isEmpty(file.path)) {
            ToastUtils2.show(ResourceStrings.getString(R.string.ldc_download_fail))
            return
        }
        // Marks the record and stores its file name against its path before any push starts.
        file.innerStatus = 1
        MediaFileHelper.rememberFileName(
            file.fileName.toString(),
            file.path.toString()
        )

        val callback = TransferFileCallback(deviceId, file.path, file)
        // fileType 1 uses the APK push, and 2 and 3 use the general file push. Any other type
        // starts no push and skips beforeExecute, though the observer below is still registered.
        when (file.fileType) {
            1 -> {
                beforeExecute.invoke()
                HWFactory.pushAPK2Yuns(
                    file.fileName,
                    arrayListOf(deviceId),
                    file.path,
                    callback
                )
            }

            2, 3 -> {
                beforeExecute.invoke()
                HWFactory.pushFile2Yuns(
                    file.fileName,
                    arrayListOf(deviceId),
                    file.path,
                    callback
                )
            }

            else -> {}
        }
        // Runs for every call that passes the path check, after the push call has been made.
        ServiceLocator.getService(IBrireRiaSdkServer::class.java).observeBrireRiaTransferFile(owner, observer)

    }

    /**
     * Posts the token on the "event_push_token" channel for anyone observing that key.
     */
    override fun uploadToken(token: String) {
        LiveEventBus.get("event_push_token", String::class.java).post(token)
    }

    /**
     * Each callback is created once per instance and shared by every call of the same operation.
     */
    private val attributeUpsertCallback = PushOperateCallback("upsertAttributes")

    private val attributeDeleteCallback = PushOperateCallback("delAttributes")

    private val accountUpsertCallback = PushOperateCallback("upsertAccounts")

    private val accountDeleteCallback = PushOperateCallback("delAccounts")
}
