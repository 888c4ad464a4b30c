/*
 * Represents one remote device under a client handle and forwards input, game, media and file
 * commands to native code with the device's own handle. It also links the device to an
 * AVPlayerView. bindRenderView records the view and its render handle, and startRealPlay starts
 * the view, then the native stream, routing the view's touch and move events back through
 * sendTouchEvent and sendMoveEvent. stopRealPlay and unbindRenderView undo those steps. The
 * expected order is bind, start, stop, unbind; isPlaying, renderView and renderHandle change only
 * under this object's lock.
 */
package com.ld.cloudsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.callback.DeviceNotifies;
import com.ld.cloudsdk.callback.GameSaveCallback;
import com.ld.cloudsdk.callback.GetPackagesCallback;
import com.ld.cloudsdk.callback.LoadGameSaveCallback;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.QueryDiskCallback;
import com.ld.cloudsdk.callback.QueryScreenCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.callback.ResourceDetailCallback;
import com.ld.cloudsdk.entity.DeviceParam;
import com.ld.cloudsdk.entity.FunctionKey;
import com.ld.cloudsdk.entity.GameInfo;
import com.ld.cloudsdk.entity.GameSave;
import com.ld.cloudsdk.entity.GameSaveLoad;
import com.ld.cloudsdk.entity.GamepadButton;
import com.ld.cloudsdk.entity.IMEType;
import com.ld.cloudsdk.entity.JoystickAxis;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.PackageType;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.SensorData;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TouchEvent;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.cloudsdk.view.AVPlayerView;

public class Device {
    private static final String TAG = "Device";

    /**
     * Set from the native out-parameter and zeroed by destroy. Every forwarding method passes it
     * as it stands, so calls made after destroy pass 0.
     */
    private long handle;
    /**
     * Volatile because destroy reads it without taking the lock.
     */
    private volatile boolean isPlaying = false;
    private volatile AVPlayerView renderView = null;
    /**
     * Taken from the view in bindRenderView and passed to nativeRealPlay; null whenever no view is
     * bound.
     */
    private RenderHandle renderHandle = null;

    /**
     * Kept so that stopRealPlay removes the same listener instance that startRealPlay added.
     */
    private AVPlayerView.OnTouchCallback onTouchCallback;

    public Device(long clientHandle, @NonNull DeviceParam params, DeviceNotifies notifies) {
        long[] handles = new long[1];
        // handles[0] starts at 0 and keeps that value unless the native call writes a handle; the
        // int result is not kept.
        nativeAddDevice(clientHandle, handles, params, notifies);
        handle = handles[0];
    }

    private static native int nativeAddDevice(long clientHandle,
                                              @NonNull long[] handles,
                                              DeviceParam deviceParams,
                                              DeviceNotifies callback);

    public long getHandle() {
        return handle;
    }

    public long destroy() {
        // unbindRenderView refuses while isPlaying is true, so stopRealPlay must succeed first. If
        // it fails, the view stays bound and the native device is still deleted.
        if (isPlaying) {
            stopRealPlay();
            unbindRenderView();
        }

        nativeDeleteDevice(handle);
        handle = 0;
        // Returns 0 whatever nativeDeleteDevice reported.
        return 0L;
    }

    private static native int nativeDeleteDevice(long handle);

    public long startRealPlay(RealPlayParam param) {
        synchronized (this) {
            // Codes: 10005 when already playing, 10009 when no view is bound.
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10005L;
            }

            if (renderView == null) {
                Logger.error(TAG, "Device not bind render view!");
                return 10009L;
            }

            // A fresh listener on each start, forwarding the view's input to this device's native
            // send methods.
            onTouchCallback = new AVPlayerView.OnTouchCallback() {
                @Override
                public void onMoveEvent(MoveEvent[] moveEvents) {
                    sendMoveEvent(moveEvents);
                }

                @Override
                public void onTouchEvent(TouchEvent touchEvent) {
                    sendTouchEvent(touchEvent);
                }
            };

            renderView.addOnTouchCallback(onTouchCallback);

            // The view starts before the native stream; if either fails, isPlaying stays false
            // and the touch callback is removed.
            long ret = renderView.startPlay(param, this);
            if (ret != 0L) {
                renderView.removeOnTouchCallback(onTouchCallback);
                return ret;
            }

            // renderHandle is the one captured by bindRenderView for the current renderView.
            ret = nativeRealPlay(handle, renderHandle, param);
            if (ret != 0L) {
                renderView.removeOnTouchCallback(onTouchCallback);
                renderView.stopPlay(this);
                return ret;
            }

            // Set only after both the view and the native stream have started.
            isPlaying = true;
            return ret;
        }
    }

    private static native int nativeRealPlay(long handle, RenderHandle rendHandle, RealPlayParam param);

    public long stopRealPlay() {
        synchronized (this) {
            // With no bound view the method skips straight to the native stop.
            if (renderView != null) {
                renderView.removeOnTouchCallback(onTouchCallback);
                long ret = renderView.stopPlay(this);
                // On failure here the touch listener is already removed, but the native stream
                // keeps running and isPlaying stays true.
                if (ret != 0L) {
                    return ret;
                }
            }

            long ret = nativeStopRealPlay(handle);
            // If the native stop fails, isPlaying stays true, so destroy and unbindRenderView
            // still treat the device as playing.
            if (ret != 0L) {
                return ret;
            }

            isPlaying = false;
            return ret;
        }
    }

    private static native int nativeStopRealPlay(long handle);

    /**
     * This and the other plain forwarding methods check no Java-side state; the native int result
     * is widened to long and returned unchanged.
     */
    public long startGame(GameInfo gameInfo) {
        return nativeStartGame(handle, gameInfo);
    }

    private static native int nativeStartGame(long handle, GameInfo gameInfo);

    public long restartGame(GameInfo gameInfo) {
        return nativeRestartGame(handle, gameInfo);
    }

    private static native int nativeRestartGame(long handle, GameInfo gameInfo);

    /**
     * The bitrate is logged before the change is requested.
     */
    public long switchVideoQuality(int bitrate) {
        Logger.info(TAG, "change bitrate:" + bitrate);
        return nativeSwitchVideoQuality(handle, bitrate);
    }

    private static native int nativeSwitchVideoQuality(long handle, int bitrate);

    public long switchVideoSize(Size size) {
        return nativeSwitchVideoSize(handle, size);
    }

    private static native int nativeSwitchVideoSize(long handle, Size size);

    public long bindRenderView(@NonNull AVPlayerView view) {
        synchronized (this) {
            // Both refusals return 10009: binding while playing, and binding while a view is
            // already bound; to switch views, unbind first.
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10009L;
            }

            if (renderView != null) {
                Logger.error(TAG, "Device already bind render view!");
                return 10009L;
            }

            // A getRenderHandle failure returns 10009 and leaves renderView null, because the view
            // is stored only after its handle is obtained.
            try {
                renderHandle = view.getRenderHandle();
            } catch (Exception e) {
                Logger.error(TAG, "get render handle:" + e.getMessage());
                return 10009L;
            }
            renderView = view;
        }
        return 0L;
    }

    public long unbindRenderView() {
        synchronized (this) {
            if (isPlaying) {
                Logger.error(TAG, "Device was playing!");
                return 10009L;
            }
            // Clears both fields even if nothing was bound, then returns 0.
            renderView = null;
            renderHandle = null;
        }
        return 0L;
    }

    public long sendGamepadButton(GamepadButton gamepad) {
        return nativeSendGamepadButton(handle, gamepad);
    }

    private static native int nativeSendGamepadButton(long handle, GamepadButton gamepad);

    public long sendSendJoystickAxis(JoystickAxis joystickAxis) {
        return nativeSendJoystickAxis(handle, joystickAxis);
    }

    private static native int nativeSendJoystickAxis(long handle, JoystickAxis gamepad);

    public long sendSensorData(SensorData sensorData) {
        return nativeSendSensorData(handle, sensorData);
    }

    private static native int nativeSendSensorData(long handle, SensorData sensorData);

    public long switchIME(IMEType type, @Nullable String packageName) {
        // A null package name becomes an empty string, so native code receives a non-null value.
        if (packageName == null) {
            packageName = "";
        }
        return nativeSwitchIME(handle, type.value, packageName);
    }

    private static native int nativeSwitchIME(long handle, int type, String packageName);

    public long sendTouchEvent(TouchEvent touchEvent) {
        return nativeSendTouchEvent(handle, touchEvent);
    }

    private static native int nativeSendTouchEvent(long handle, TouchEvent touchEvent);

    public long sendMoveEvent(MoveEvent[] moveEvents) {
        return nativeSendMoveEvent(handle, moveEvents);
    }

    private static native int nativeSendMoveEvent(long handle, MoveEvent[] moveEvents);

    public long sendSystemKey(int id) {
        return nativeSendSystemKey(handle, id);
    }

    private static native int nativeSendSystemKey(long handle, int id);

    public long switchSystemLocale(String locale) {
        return nativeSwitchSystemLocale(handle, locale);
    }

    private static native int nativeSwitchSystemLocale(long handle, String locale);

    /**
     * Enum arguments such as FunctionKey, PackageType and IMEType reach native code as their int
     * value fields.
     */
    public long sendFunctionKey(FunctionKey functionKey) {
        return nativeSendFunctionKey(handle, functionKey.value);
    }

    private static native int nativeSendFunctionKey(long handle, int function_key);

    public long sendText(String text) {
        return nativeSendText(handle, text);
    }

    private static native int nativeSendText(long handle, String text);

    public long mute(boolean enable) {
        return nativeMute(handle, enable);
    }

    private static native int nativeMute(long handle, boolean enable);

    public long getPackages(PackageType packageType, GetPackagesCallback callback) {
        return nativeGetPackages(handle, packageType.value, callback);
    }

    private static native int nativeGetPackages(long handle, int packageType, GetPackagesCallback callback);

    public long transferFile(TransferFileParam fileParam, RequestCallback callback) {
        return nativeTransferFile(handle, fileParam, callback);
    }

    private static native int nativeTransferFile(long handle, TransferFileParam fileParam, RequestCallback callback);

    public long adbCommand(String packageName, RequestCallback callback) {
        return nativeAdbCommand(handle, packageName, callback);
    }

    private static native int nativeAdbCommand(long handle, String packageName, RequestCallback callback);

    public long queryDisk(QueryDiskCallback callback) {
        return nativeQueryDisk(handle, callback);
    }

    private static native int nativeQueryDisk(long handle, QueryDiskCallback callback);

    public long requestIDR() {
        return nativeIDR(handle);
    }

    private static native int nativeIDR(long handle);

    public long gamepadConnect(int index) {
        return nativeGamepadConnect(handle, index);
    }

    private static native int nativeGamepadConnect(long handle, int index);

    public long gamepadDisconnect(int index) {
        return nativeGamepadDisconnect(handle, index);
    }

    private static native int nativeGamepadDisconnect(long handle, int index);

    public long shake() {
        return nativeShake(handle);
    }

    private static native int nativeShake(long handle);

    public long clipData(String data) {
        return nativeClipData(handle, data);
    }

    private static native int nativeClipData(long handle, String data);

    public long kickOutOther() {
        return nativeKickOutOther(handle);
    }

    private static native int nativeKickOutOther(long handle);

    public long queryScreen(QueryScreenCallback queryScreenCallback) {
        return nativeQueryScreen(handle, queryScreenCallback);
    }

    private static native int nativeQueryScreen(long handle, QueryScreenCallback callback);

    public long saveGameSave(GameSave gameSave, GameSaveCallback gameSaveCallback) {
        return nativeSaveGameSave(handle, gameSave, gameSaveCallback);
    }

    private static native int nativeSaveGameSave(long handle, GameSave gameSave, GameSaveCallback gameSaveCallback);

    public long loadGameSave(GameSaveLoad gameSaveLoad, LoadGameSaveCallback loadGameSaveCallback) {
        return nativeLoadGameSave(handle, gameSaveLoad, loadGameSaveCallback);
    }

    private static native int nativeLoadGameSave(long handle, GameSaveLoad gameSaveLoad, LoadGameSaveCallback loadGameSaveCallback);

    /**
     * The token goes straight to native code for this handle; nothing on the Java side stores it.
     */
    public long updateToken(@NonNull String token) {
        return nativeUpdateToken(handle, token);
    }

    private static native int nativeUpdateToken(long handle, @NonNull String token);

    public long getPreview(PreviewParam previewParam, PreviewCallback previewCallback) {
        return nativeGetPreview(handle, previewParam, previewCallback);
    }

    private static native int nativeGetPreview(long handle, PreviewParam previewParam, PreviewCallback callback);

    public long configGame(GameInfo gameInfo) {
        return nativeConfigGame(handle, gameInfo);
    }

    private static native int nativeConfigGame(long handle, GameInfo gameInfo);

    /**
     * The seconds value is passed unchanged; no range is checked here.
     */
    public long configTombstonesObservation(int second) {
        return nativeConfigTombstonesObservation(handle, second);
    }

    private static native int nativeConfigTombstonesObservation(long handle, int second);

    public long getResourceDetail(ResourceDetailCallback resourceDetailCallback) {
        return nativeGetResourceDetail(handle, resourceDetailCallback);
    }

    private static native int nativeGetResourceDetail(long handle, ResourceDetailCallback resourceDetailCallback);
}
