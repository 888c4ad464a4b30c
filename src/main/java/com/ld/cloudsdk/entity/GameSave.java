package com.ld.cloudsdk.entity;

/**
 * A game save to store; read by the native library only, no Java code sets its fields yet.
 */
public class GameSave {
}
