/*
 * Empty marker interface; implementing it adds no behavior.
 */
package com.ld.track.marker;

public abstract interface TrackMarker {}
