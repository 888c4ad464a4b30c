package app.config;

import android.os.Handler;
import android.os.Looper;

import com.ld.cloudsdk.Client;
import com.ld.cloudsdk.ClientAPI;
import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.QueryDeviceAddressCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.ClientParam;
import com.ld.cloudsdk.entity.DeviceParam;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TouchEvent;
import com.ld.cloudsdk.entity.TransferFileParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the streaming SDK's native library (libcloudsdk) under Robolectric: the native
 * methods of ClientAPI, Client and Device. Init succeeds, a device's address is 127.0.0.1, an added
 * device reports ready, a started stream reports ready (no frames are sent), a file transfer ends
 * with its result (done for a file's url), and the input, clipboard, quality, size, transfer and
 * screen capture (preview) calls are kept in {@link Native#calls} as "deviceId method value".
 * Registered for every test in robolectric.properties.
 */
public final class ShadowCloudSdk {

    private ShadowCloudSdk() {
    }

    /** What the native side holds: its devices by handle and the calls made on them. */
    public static final class Native {
        /** "deviceId method value", in order (a test clears it before it starts). */
        public static final List<String> calls = new CopyOnWriteArrayList<>();
        /** Device ids whose address query answers an error (a test's own setting). */
        public static final Set<String> unreachable = ConcurrentHashMap.newKeySet();
        static final Map<Long, String> devices = new ConcurrentHashMap<>();
        static final AtomicLong handles = new AtomicLong(100);

        private Native() {
        }

        /** Posts an answer to the main thread, as the native side calls back later. */
        static void post(Runnable answer) {
            new Handler(Looper.getMainLooper()).post(answer);
        }

        static int keep(long handle, String method, Object value) {
            calls.add(devices.get(handle) + " " + method + " " + value);
            return 0;
        }
    }

    @Implements(ClientAPI.class)
    public static class ShadowClientAPI {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static int nativeInit(String dataPath) {
            return 0;
        }

        @Implementation
        protected static int nativeSetLogLevel(int logLevel) {
            return 0;
        }

        @Implementation
        protected static int nativeWriteLog(String tag, int logLevel, String content) {
            return 0;
        }
    }

    @Implements(Client.class)
    public static class ShadowClient {
        @Implementation
        protected static int nativeAdd(ClientParam param, long[] handles) {
            handles[0] = Native.handles.incrementAndGet();
            return 0;
        }

        @Implementation
        protected static int nativeQueryDeviceAddress(long handle, String deviceId, String uid,
                String token, QueryDeviceAddressCallback callback) {
            boolean error = Native.unreachable.contains(deviceId);
            Native.post(() -> callback.onDeviceAddress(error ? 10404 : 0,
                    error ? "device not found" : "", error ? null : "127.0.0.1", error ? 0 : 9000));
            return 0;
        }
    }

    @Implements(Device.class)
    public static class ShadowDevice {
        @Implementation
        protected static int nativeAddDevice(long clientHandle, long[] handles, DeviceParam params,
                DeviceNotifies callback) {
            long handle = Native.handles.incrementAndGet();
            handles[0] = handle;
            Native.devices.put(handle, params.deviceId);
            Native.post(() -> callback.onDeviceReady(handle));
            return 0;
        }

        @Implementation
        protected static int nativeDeleteDevice(long handle) {
            Native.keep(handle, "delete", "");
            Native.devices.remove(handle);
            return 0;
        }

        @Implementation
        protected static int nativeRealPlay(long handle, RenderHandle renderHandle, RealPlayParam param) {
            Native.keep(handle, "realPlay", param.bit_rate);
            if (param.streamNotifies != null) {
                Native.post(param.streamNotifies::onStreamReady);
            }
            return 0;
        }

        @Implementation
        protected static int nativeStopRealPlay(long handle) {
            return Native.keep(handle, "stopRealPlay", "");
        }

        @Implementation
        protected static int nativeSwitchVideoQuality(long handle, int bitrate) {
            return Native.keep(handle, "quality", bitrate);
        }

        @Implementation
        protected static int nativeGetPreview(long handle, PreviewParam param, PreviewCallback callback) {
            return Native.keep(handle, "preview", param.quality);
        }

        @Implementation
        protected static int nativeSwitchVideoSize(long handle, Size size) {
            return Native.keep(handle, "size", size);
        }

        @Implementation
        protected static int nativeSwitchIME(long handle, int type, String packageName) {
            return Native.keep(handle, "ime", type);
        }

        @Implementation
        protected static int nativeSendTouchEvent(long handle, TouchEvent touchEvent) {
            return Native.keep(handle, "touch", touchEvent.keyStatus);
        }

        @Implementation
        protected static int nativeSendMoveEvent(long handle, MoveEvent[] moveEvents) {
            return Native.keep(handle, "move", moveEvents.length);
        }

        @Implementation
        protected static int nativeSendSystemKey(long handle, int id) {
            return Native.keep(handle, "systemKey", id);
        }

        @Implementation
        protected static int nativeSendFunctionKey(long handle, int functionKey) {
            return Native.keep(handle, "functionKey", functionKey);
        }

        @Implementation
        protected static int nativeSendText(long handle, String text) {
            return Native.keep(handle, "text", text);
        }

        @Implementation
        protected static int nativeClipData(long handle, String data) {
            return Native.keep(handle, "clip", data);
        }

        /** The device fetches the file at the param's url: done (0) for a url, an error for none. */
        @Implementation
        protected static int nativeTransferFile(long handle, TransferFileParam param, RequestCallback callback) {
            Native.keep(handle, "transferFile", param.type + " " + param.url);
            boolean none = param.url == null || param.url.isEmpty();
            Native.post(() -> callback.onResult(none ? 1 : 0, none ? "no file" : ""));
            return 0;
        }
    }
}
