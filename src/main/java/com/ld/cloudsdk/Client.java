/*
 * Wraps one native client handle. The constructor registers the client parameters with native code
 * and throws if no handle comes back. createDevice builds a Device under that handle.
 * queryDeviceAddress checks its string arguments before passing them with the handle to native
 * code.
 */
package com.ld.cloudsdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.callback.QueryDeviceAddressCallback;
import com.ld.cloudsdk.entity.ClientParam;
import com.ld.cloudsdk.entity.DeviceParam;

public class Client {
    /**
     * Non-zero in every constructed object, since the constructor throws otherwise.
     */
    private final long handle;

    public Client(ClientParam param) {
        long[] handles = new long[1];
        // The native side writes the new handle into handles[0]; a failed add leaves it at 0, and
        // construction then throws with the return code.
        int code = nativeAdd(param, handles);
        if (handles[0] == 0L) {
            Logger.error("Client", "nativeAdd failed: " + code);
            throw new IllegalStateException("nativeAdd failed: " + code);
        }
        handle = handles[0];
    }

    private static native int nativeAdd(@NonNull ClientParam param,
                                        @NonNull long[] handles);

    public Device createDevice(@NonNull DeviceParam deviceParams, DeviceNotifies callback) throws Exception {
        // The parameters are checked before the Device constructor reaches native code.
        deviceParams.verify();
        return new Device(handle, deviceParams, callback);
    }

    public long queryDeviceAddress(@NonNull String deviceId,
                                   @NonNull String uid,
                                   @NonNull String token,
                                   QueryDeviceAddressCallback callback) {
        // TextUtils.isEmpty treats null like the empty string, so a null or empty deviceId, uid or
        // token returns 2 without reaching native code.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.error("queryDeviceAddress", "deviceId was empty!");
            return 2L;
        }

        if (TextUtils.isEmpty(uid)) {
            Logger.error("queryDeviceAddress", "uid was empty!");
            return 2L;
        }

        if (TextUtils.isEmpty(token)) {
            Logger.error("queryDeviceAddress", "token was empty!");
            return 2L;
        }
        // The native int result is widened to the long return type.
        return nativeQueryDeviceAddress(handle, deviceId, uid, token, callback);
    }

    private static native int nativeQueryDeviceAddress(long handle,
                                                       @NonNull String deviceId,
                                                       @NonNull String uid,
                                                       @NonNull String token,
                                                       QueryDeviceAddressCallback callback);
}
