package com.ld.lib_sdk.device;

/**
 * 设备持有
 */
public final class DeviceHolder {
}
