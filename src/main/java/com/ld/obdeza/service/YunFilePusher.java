package com.ld.obdeza.service;

import android.text.TextUtils;

import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.cloudsdk.entity.TransferType;
import com.ld.common.server.IBrireRiaSdkServer;
import com.ld.lib_sdk.helper.DeviceController;

import java.util.List;

import app.log.ServiceLocator;

/**
 * Pushes a file or an APK to several cloud devices by id: the push path of HWFactory
 * (pushFile2Yuns / pushAPK2Yuns), which is still held with the rest of its helpers.
 */
public final class YunFilePusher {

    private YunFilePusher() {
    }

    /**
     * The devices only store the file.
     */
    public static void pushFile2Yuns(String name, List<String> deviceIdList, String url, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kTransferTypeNone, callback);
    }

    /**
     * The devices install the APK once it is downloaded.
     */
    public static void pushAPK2Yuns(String name, List<String> deviceIdList, String url, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kInstall, callback);
    }

    private static void push2MoreYun(String name, List<String> deviceIdList, String url, TransferType type, RequestCallback callback) {
        for (int i = 0; i < deviceIdList.size(); i++) {
            String id = deviceIdList.get(i);
            ServiceLocator.INSTANCE.logBusinessWithTag("HWFactory", "push2MoreYun deviceId:" + id);
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            // The chosen name is kept per url, so the file can be renamed on the device once it
            // has arrived.
            ServiceLocator.getService(IBrireRiaSdkServer.class).onSaveFileInfo(name, url);
            TransferFileParam transferFileParam = new TransferFileParam();
            transferFileParam.url = url;
            transferFileParam.type = type.ordinal();
            DeviceController.transferFile(id, transferFileParam, callback);
        }
    }
}
