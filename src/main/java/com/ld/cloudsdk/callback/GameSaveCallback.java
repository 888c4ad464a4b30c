package com.ld.cloudsdk.callback;

/**
 * Called by the native library when a game save is stored; no Java code implements it yet.
 */
public interface GameSaveCallback {
}
