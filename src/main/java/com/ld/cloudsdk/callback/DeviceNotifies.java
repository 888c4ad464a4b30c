package com.ld.cloudsdk.callback;

import com.ld.cloudsdk.entity.CameraStart;
import com.ld.cloudsdk.entity.CameraStop;
import com.ld.cloudsdk.entity.ClipData;
import com.ld.cloudsdk.entity.IMEStatus;
import com.ld.cloudsdk.entity.KickOut;
import com.ld.cloudsdk.entity.RecordStart;
import com.ld.cloudsdk.entity.RecordStop;
import com.ld.cloudsdk.entity.Size;

/**
 * Device events reported by the native library (ready, error, status, kick-out, clipboard, ime,
 * camera and record requests, screen changes). The native streaming library is not part of this
 * build: nothing calls these here; every method does nothing by default so listeners override
 * only what they need.
 */
public interface DeviceNotifies {

    default void onDeviceReady(long deviceHandle) {
    }

    default void onDeviceError(long deviceHandle, long code, String msg) {
    }

    default void onDeviceStatus(long deviceHandle, long status, String statusMsg) {
    }

    default void onKickOut(long deviceHandle, KickOut kick) {
    }

    /** Text copied on the device (the library's name keeps the capital L). */
    default void onCLipData(long deviceHandle, ClipData clipData) {
    }

    default void onImeStatus(long deviceHandle, IMEStatus imeStatus) {
    }

    default void onScreenChange(long deviceHandle, Size screen) {
    }

    default void onOrientationChange(long deviceHandle, int rotation) {
    }

    default void onServerPushMsg(long deviceHandle, String message) {
    }

    default void onCameraStart(long deviceHandle, CameraStart start) {
    }

    default void onCameraStop(long deviceHandle, CameraStop stop) {
    }

    default void onRecordStart(long deviceHandle, RecordStart start) {
    }

    default void onRecordStop(long deviceHandle, RecordStop stop) {
    }
}
