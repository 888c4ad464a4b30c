/*
 * Holds the single shared LifecycleDispatcher that trackers register into.
 */
package com.ld.track.core;

public final class TrackGlobals {
  public static final TrackGlobals INSTANCE = new TrackGlobals();
  public final LifecycleDispatcher lifecycle = new LifecycleDispatcher();
}
