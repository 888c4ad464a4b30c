package com.ld.cloudsdk.entity;

/**
 * One reading of a phone sensor, forwarded to the device; read by the native library only, no Java code sets its fields yet.
 */
public class SensorData {
}
