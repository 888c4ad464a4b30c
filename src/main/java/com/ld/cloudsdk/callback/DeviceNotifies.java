package com.ld.cloudsdk.callback;

/**
 * Device events reported by the native library (ready, error, status, kick-out, clipboard, ime,
 * camera and record requests, screen changes). Its methods come with the event entities
 * (ClipData, KickOut, IMEStatus, RecordStart, ...) and are not written yet.
 */
public interface DeviceNotifies {
}
