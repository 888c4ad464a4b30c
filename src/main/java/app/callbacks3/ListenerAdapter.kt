/*
 * Adapts one stored target to five callback interfaces. Each method casts target to the type it
 * needs, so only the interfaces matching the object it was built with can be used, and any other
 * call throws ClassCastException when invoked.
 */
package app.callbacks3

import androidx.arch.core.util.Function
import com.applovin.impl.tl_2
import com.ld.cloudsdk.callback.QueryDiskCallback
import com.ld.cloudsdk.entity.QueryDiskRes
import com.ld.obdeza.file.UploadListener
import com.ld.obdeza.service.UploadFactory
import com.brireria.cloudphonenet.LdApplication
import app.sync.preview.StandaloneSyncPreview
import app.base.ConnectCallback
import app.dns2.UploadException
import app.log.ServiceLocator
import io.reactivex.functions.Consumer
import login.LoginManager2
import okhttp3.Call
import okhttp3.EventListener
import kotlin.Pair

class ListenerAdapter(val target: Any) : EventListener.Factory, Function<Any?, Any?>, UploadListener, QueryDiskCallback, Consumer<Any>{
	/**
	 * User info is refreshed only when value is a Pair whose two parts are both Ints; any other
	 * value is ignored.
	 */
	override fun accept(value: Any?) {
		val application = target as LdApplication
		(if (value is Pair<*, *>) value else null)?.let { pair ->
			(pair.first as? Int)?.let { groupId ->
				(pair.second as? Int)?.let { count ->
					val oldUid = LoginManager2.instance.uid
					ServiceLocator.logBusinessLdap(
						"qiyukf: uid changed, update user info. oldUid=$oldUid ,groupId=$groupId, count=$count"
					)
					application.setUserInfo()
				}
			}
		}
	}
	override fun apply(input: Any?): Any? {
		return com.applovin.impl.sdk.ad.b_2.L(target as com.applovin.impl.sdk.ad.b_2, input as tl_2)
	}
	override fun create(call: Call): EventListener {
		// Every call gets the same target listener, whatever call is passed.
		return target as EventListener
	}
	override fun done(path: String?, error: UploadException?) {
		UploadFactory.postDone(target as UploadListener?, path, error)
	}
	override fun onQueryDisk(code: Long, msg: String?, res: QueryDiskRes?) {
		val preview = target as StandaloneSyncPreview
		// A null result, or an alarm flag other than true, leaves the preview untouched.
		if (res?.alarm == true) {
			preview.runOnUi(ConnectCallback(preview, 1))
		}
	}
}
