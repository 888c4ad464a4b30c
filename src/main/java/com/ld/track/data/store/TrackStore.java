/*
 * Declares a store that checks tokens and returns its own token.
 */
package com.ld.track.data.store;

public abstract interface TrackStore {
  public abstract boolean isStored(String token);

  public abstract String getToken();
}
