package app.router2;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

/**
 * URI回调抽象类
 * Abstract class for URI callback handling
 */
public abstract class UriCallback {

    /**
     * 处理接收到的URI
     * Handle received URI
     *
     * @param uri 要处理的URI / URI to handle
     */
    public abstract void onUriReceived(@NotNull Uri uri);
}
