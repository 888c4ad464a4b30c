/*
 * Immutable pair of a time in microseconds and a position, compared by value; ORIGIN is a shared
 * point with both fields zero.
 */
package com.anythink.basead.exoplayer.seek;

import androidx.annotation.Nullable;

public final class SeekPoint {
    public static final SeekPoint ORIGIN = new SeekPoint(0, 0);
    public final long position;
    public final long timeUs;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        SeekPoint seekPoint = (SeekPoint) obj;
        // Equality uses the same two fields as hashCode, so equal points always hash alike.
        return this.timeUs == seekPoint.timeUs && this.position == seekPoint.position;
    }

    public final int hashCode() {
        // Each long is cast to int, keeping only its low 32 bits, so timeUs 2 and position 7 hash
        // to 2*31+7 = 69, and values differing only above bit 31 collide.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    public final String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
