package androidx.work

import android.content.Context
import android.net.Uri
import app.compat.ParcelUtils
import com.google.common.util.concurrent.ListenableFuture
import me.kang.virtual.stub.ProxyContentProvider

class n_2(val u: Any, val n: Int) : (Any?) -> Any? {
	override operator fun invoke(arg: Any?): Any? {
		// Kind 0 cancels the wrapped future; any other kind maps a Uri through the proxy provider's context.
		when (n) {
			0 -> {
				val th = arg as Throwable?
				(u as ListenableFuture<*>).cancel(false)
				return Unit
			}
			else -> {
				val uri = arg as Uri
				val context: Context? = (u as ProxyContentProvider).context
				// Throws if the provider has no context yet, since context is forced non-null.
				return ParcelUtils.getProviderType(context!!, uri)
			}
		}
	}
}
