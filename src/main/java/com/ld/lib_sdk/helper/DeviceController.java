/*
 * Static entry points that forward preview, playback, input, media and file operations to a cloud
 * device found by its id. Most methods fetch the Device from DeviceManager and call it directly.
 * They do nothing when the id is unknown, and the long-returning ones give -1 instead. Kick-out,
 * file transfer and adb commands go through DeviceOperationChain with a DeviceInfo. That
 * DeviceInfo holds the id, and in the overloads also an ip and port; otherwise both are null.
 * updateToken may wrap the token in JSON, depending on the SDK's token-format setting.
 */
package com.ld.lib_sdk.helper;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.QueryDiskCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.FunctionKey;
import com.ld.cloudsdk.entity.IMEType;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.SensorData;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.lib_sdk.BrireRiaSDK;
import com.ld.lib_sdk.bean.DeviceInfo;
import com.ld.lib_sdk.chain.DeviceOperationChain;
import com.ld.lib_sdk.manager.DeviceManager;

import action.KickOutAction;

/**
 * 设备操作
 */
public class DeviceController {

    /**
     * 获取云机列表流信息
     */
    public static void getPreview(String deviceId, PreviewParam previewParam, PreviewCallback previewCallback) {

        // For an unknown id the request is dropped, and the preview callback is never called.
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.getPreview(previewParam, previewCallback);
        }
    }

    public static long updateToken(String deviceId, String token) {
        String params = token;

        // isJsonToken is a nullable Boolean: null or false send the raw token. True sends JSON in
        // insertion order; for example, token "t1" for device "d1" gives
        // {"uid":<uid>,"token":"t1","deviceId":"d1"}.
        Boolean jsonToken = BrireRiaSDK.getInstance().isJsonToken();
        if (jsonToken != null) {
            if (jsonToken) {
                //Json 格式
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("uid", BrireRiaSDK.getInstance().getUid());
                jsonObject.addProperty("token", token);
                jsonObject.addProperty("deviceId", deviceId);
                params = jsonObject.toString();
            }
        }

        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            return device.updateToken(params);
        }
        // -1 is returned when no device is registered for the id.
        return -1;
    }

    /**
     * 安全的开始播放
     */
    public static long safeStartRealPlay(String deviceId, RealPlayParam realPlayParam) {

        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            long ret = device.startRealPlay(realPlayParam);
            // A first start that returns 10005 leads to one stop and one retry, and the retry's
            // result is returned as it is. Any other code from the first attempt is returned
            // unchanged.
            if (ret == 10005) {
                device.stopRealPlay();
                return device.startRealPlay(realPlayParam);
            } else {
                return ret;
            }

        }
        return -1;
    }

    /**
     * 请求关键帧
     */
    public static void requestIDR(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.requestIDR();
        }
    }

    public static void sendMoveEvent(String deviceId, MoveEvent[] moveEvents) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendMoveEvent(moveEvents);
        }
    }


    public static void mute(String deviceId, boolean mute) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.mute(mute);
        }
    }

    public static void switchVideoQuality(String deviceId, int quality) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchVideoQuality(quality);
        }
    }

    public static void switchVideoSize(String deviceId, Size size) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchVideoSize(size);
        }
    }

    public static void shake(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.shake();
        }
    }

    public static void sendSystemKey(String deviceId, int code) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendSystemKey(code);
        }
    }

    public static void adbCommand(String deviceId, String command, @Nullable RequestCallback requestCallback) {
        // 未传回调时使用空回调
        RequestCallback callback = requestCallback == null ? (code, desc) -> {
        } : requestCallback;
        // This DeviceInfo carries only the id, with ip and port null; the overload further down
        // supplies both.
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, null, null);
        // The device is not looked up here. The chain receives the info and a lambda that runs the
        // command on the Device it is handed.
        DeviceOperationChain.execute(deviceInfo, device -> {
            device.adbCommand(command, callback);
        });
    }

    public static void transferFile(String deviceId, TransferFileParam transferFileParam, RequestCallback requestCallback) {
        // The caller's callback goes to the device unchanged, without the no-op substitute that
        // adbCommand applies.
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, null, null);
        DeviceOperationChain.execute(deviceInfo, device -> {
            device.transferFile(transferFileParam, requestCallback);
        });

    }


    public static void sendFunctionKey(String deviceId, FunctionKey functionKey) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendFunctionKey(functionKey);
        }
    }

    public static void sendSensorData(String deviceId, SensorData sensorData) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendSensorData(sensorData);
        }
    }

    public static void switchIME(String deviceId, IMEType imeType, String ime) {

        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.switchIME(imeType, ime);
        }
    }

    public static void queryDisk(String deviceId, QueryDiskCallback queryDiskCallback) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.queryDisk(queryDiskCallback);
        }
    }

    public static void sendText(String deviceId, String text) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.sendText(text);
        }
    }

    public static void kickOutOther(String deviceId) {
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, null, null);
        // Kick-out runs as a KickOutAction object through the chain rather than as an inline
        // lambda.
        DeviceOperationChain.execute(deviceInfo, new KickOutAction());

    }

    public static void destroy(String deviceId) {
        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
        if (device != null) {
            device.destroy();
        }
    }


    public static void kickOutOther(String deviceId, String ip, int port) {
        // Same as the id-only kick-out, except the DeviceInfo also carries the given ip and port.
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, ip, port);
        DeviceOperationChain.execute(deviceInfo, new KickOutAction());
    }

    public static void transferFile(String deviceId, String ip, int port, TransferFileParam transferFileParam, RequestCallback requestCallback) {
        // Same transfer as the id-only overload, but addressed with the given ip and port; the
        // callback is again passed through as it is.
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, ip, port);
        DeviceOperationChain.execute(deviceInfo, device -> {
            device.transferFile(transferFileParam, requestCallback);
        });
    }

    public static void adbCommand(String deviceId, String ip, int port, String command, @Nullable RequestCallback requestCallback) {
        // 未传回调时使用空回调
        RequestCallback callback = requestCallback == null ? (code, desc) -> {
        } : requestCallback;
        // A null callback has already been replaced, so the command always runs with a non-null
        // listener, here addressed by id, ip and port.
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, ip, port);
        DeviceOperationChain.execute(deviceInfo, device -> {
            device.adbCommand(command, callback);
        });
    }

}
