/*
 * Describes how a media stream can be seeked: getSeekPoints returns a SeekPoints pair for a
 * requested time in microseconds, and getDurationUs and isSeekable tell callers how to use that
 * pair. SeekPoints pairs a start and an end SeekPoint, both required to be non-null, and compares
 * by value. ConstantSeekMap is an unseekable implementation that returns one fixed pair for every
 * requested time.
 */
package com.anythink.basead.exoplayer.seek;

import androidx.annotation.Nullable;

import com.anythink.basead.exoplayer.util.Assertions;

public interface SeekMap {

    final class SeekPoints {
        public final SeekPoint start;
        public final SeekPoint end;

        public SeekPoints(SeekPoint start, SeekPoint end) {
            // A null start or end is rejected here, so equals, hashCode and toString can
            // dereference both without checks.
            this.start = Assertions.checkNotNull(start);
            this.end = Assertions.checkNotNull(end);
        }

        /**
         * With one point, start and end are the same object, and toString prints it only once.
         */
        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || SeekPoints.class != obj.getClass()) {
                return false;
            }
            SeekPoints other = (SeekPoints) obj;
            return this.start.equals(other.start) && this.end.equals(other.end);
        }

        @Override
        public final int hashCode() {
            // For example, hashes 2 and 5 combine to 2*31+5 = 67, while swapping start and end
            // gives 5*31+2 = 157, so order matters.
            return (this.start.hashCode() * 31) + this.end.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("[").append(this.start);
            // The end point follows a comma only when it differs from start; equal points
            // contribute an empty string before the closing bracket.
            return strings.StringBuilderHelper.appendAndBuild(this.start.equals(this.end) ? "" : ", " + this.end, "]", builder);
        }
    }

    final class ConstantSeekMap implements SeekMap {
        private final long durationUs;
        private final SeekPoints seekPoints;

        private ConstantSeekMap(long durationUs) {
            this(durationUs, 0L);
        }

        public ConstantSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A zero start position reuses the shared ORIGIN point; any other value makes a point
            // at time 0 with that position.
            this.seekPoints = new SeekPoints(startPosition == 0 ? SeekPoint.ORIGIN : new SeekPoint(0L, startPosition));
        }

        @Override // com.anythink.basead.exoplayer.seek.SeekMap
        public final boolean isSeekable() {
            // Always false, so every requested time maps to the single pair built in the
            // constructor.
            return false;
        }

        @Override // com.anythink.basead.exoplayer.seek.SeekMap
        public final SeekPoints getSeekPoints(long timeUs) {
            return this.seekPoints;
        }

        @Override // com.anythink.basead.exoplayer.seek.SeekMap
        public final long getDurationUs() {
            return this.durationUs;
        }
    }

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();
}
