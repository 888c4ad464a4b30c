package deeplink

import android.net.Uri
import app.router2.CallbackRegistry
import app.router2.ShopUriHandler

/**
 * 站内非 http 链接（如 "ldcloud://.../module_phone/shop"）按路径分发给已注册的处理器
 */
object DeepLinkHandler {

    /**
     * The shop handler is registered on first use, as app.util.BusinessKit does, keyed by the exact
     * encoded path; a path without a registered handler, or a uri without a path, is ignored.
     */
    @JvmStatic
    fun handle(uri: Uri) {
        val handlers = CallbackRegistry.callbacks
        if (!CallbackRegistry.enabled) {
            handlers["/module_phone/shop"] = ShopUriHandler()
            CallbackRegistry.enabled = true
        }
        val path = uri.encodedPath ?: return
        handlers[path]?.onUriReceived(uri)
    }
}
