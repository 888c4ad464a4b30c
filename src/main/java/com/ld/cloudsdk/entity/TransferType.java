package com.ld.cloudsdk.entity;

/**
 * What the device does with a transferred file; TransferFileParam.type carries the ordinal. A plain
 * file is only stored in the device's Download folder, an APK is installed after the download.
 */
public enum TransferType {
    kTransferTypeNone,
    kInstall
}
