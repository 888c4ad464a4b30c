package com.ld.lib_sdk.helper;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.TransferFileParam;

/**
 * stand-in: the native streaming library (libcloudsdk) is not part of this build.
 *
 * 设备操作. The real controller hands each call to the connected Device of the native library;
 * calls that need a connection are queued until the device is connected and then run against it.
 * Here no device ever connects, so the calls are dropped and their callbacks are never called, as
 * with a device whose connection never comes up. Only the calls of MediaFileHelper and the file push
 * (YunFilePusher) stand here; held/src/main/java/com/ld/lib_sdk/helper/DeviceController.java is the
 * full controller.
 */
public class DeviceController {

    /**
     * Runs a shell command on the device found by its id alone.
     */
    public static void adbCommand(String deviceId, String command, @Nullable RequestCallback requestCallback) {
        // No native device to run the command on: the command is dropped.
    }

    /**
     * Same as adbCommand(String, String, RequestCallback) but reaches the device at ip and port.
     */
    public static void adbCommand(String deviceId, String ip, int port, String command, @Nullable RequestCallback requestCallback) {
        // No native device to run the command on: the command is dropped.
    }

    /**
     * Lets the device download transferFileParam.url (and install it for TransferType.kInstall).
     */
    public static void transferFile(String deviceId, TransferFileParam transferFileParam, RequestCallback requestCallback) {
        // No native device to download the file: the transfer is dropped.
    }
}
