package ads.impl

import app.log.ServiceLocator
import com.tencent.android.tpush.XGIOperateCallback

/**
 * Result of one TPNS account or attribute change made by PushServerImpl (upsert on login, delete on
 * logout); nothing is retried, the outcome is only logged under the operation's name.
 */
class PushOperateCallback(private val operation: String) : XGIOperateCallback {

    override fun onSuccess(data: Any?, flag: Int) {
        ServiceLocator.logWithTag(null, "tpns $operation success, flag=$flag")
    }

    override fun onFail(data: Any?, errCode: Int, msg: String?) {
        ServiceLocator.logErrorMessage("tpns $operation failed: errCode=$errCode, msg=$msg")
    }
}
