/*
 * Abstract base for tracking transfer progress under an id for a ProgressListener. report drops
 * non-positive values and owner-less trackers before handing values to the subclass's
 * handleSample. collectRecent builds a one-second window from the shared samples list for rate
 * calculation. The start and last dates are set on construction and by reset.
 */
package com.obs.services.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import monitor.ProgressListener;

public abstract class SpeedTracker {

    public final long limit;
    public final long id;
    public volatile List<SampleRecord> samples;
    public final ProgressListener owner;

    public Date lastDate;

    public Date startDate;

    public SpeedTracker(long id, ProgressListener owner, long limit) {
        this.id = id;
        this.owner = owner;
        this.startDate = new Date();
        this.lastDate = this.startDate;
        this.limit = limit;
    }

    public abstract void handleSample(int value);

    public abstract void flush();

    /**
     * Keeps samples less than 1000 ms older than date, then appends a new record for now. A sample
     * at 400 ms is kept for date 1300 (gap 900), but one at 300 is dropped (gap 1000). The
     * returned list is not stored back into samples.
     */
    public List<SampleRecord> collectRecent(long now, Date date) {
        List<SampleRecord> list = new ArrayList<SampleRecord>();
        // The volatile list is read once, so the whole scan works on a single snapshot even if the
        // field is replaced meanwhile.
        List<SampleRecord> items = this.samples;
        if(items != null)
        {
            for(SampleRecord item: items)
            {
                if((date.getTime() - item.timestamp.getTime()) < 1000)
                    list.add(item);
            }
        }
        list.add(new SampleRecord(date, now));
        return list;
    }


    public static class SampleRecord {
        public Date timestamp;
        public long value;

        public SampleRecord(Date timestamp, long value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }

    /**
     * Values of zero or below, and any report made with no owner, never reach handleSample.
     */
    public final void report(int value) {
        if(this.owner != null && value > 0)
            this.handleSample(value);
    }

    public void reset() {
        this.startDate = new Date();
        this.lastDate = this.startDate;
    }
}
