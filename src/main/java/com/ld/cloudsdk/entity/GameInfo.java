package com.ld.cloudsdk.entity;

/**
 * A game to start, restart or configure on the device; read by the native library only, no Java code sets its fields yet.
 */
public class GameInfo {
}
