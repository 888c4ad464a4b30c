package com.ld.cloudsdk.entity;

/**
 * A stored game save to load back; read by the native library only, no Java code sets its fields yet.
 */
public class GameSaveLoad {
}
