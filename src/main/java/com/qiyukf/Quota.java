/*
 * A mutable pair of a remaining count and a limit, with three preset instances. The presets are
 * shared static objects, so consuming one directly changes it for every user. The copy constructor
 * gives an independent counter.
 */
package com.qiyukf;

public class Quota {

    public static final Quota DEFAULT_QUOTA = new Quota(0, 30);

    public static final Quota SHORT_QUOTA = new Quota(2, 15);

    public static final Quota LIGHT_QUOTA = new Quota(0, 10);

    private int remaining;
    private int limit;

    public Quota(int remaining, int limit) {
        this.remaining = remaining;
        this.limit = limit;
    }

    /**
     * Pre-decrements and returns the new value, so a remaining count of 2 yields 1. Nothing stops
     * it from going below zero.
     */
    public int consume() {
        return --this.remaining;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getLimit() {
        return limit;
    }

    public Quota(Quota quota) {
        this.remaining = quota.remaining;
        this.limit = quota.limit;
    }

}
