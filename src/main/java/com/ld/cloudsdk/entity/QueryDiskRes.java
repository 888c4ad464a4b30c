package com.ld.cloudsdk.entity;

/**
 * Disk state of the device; alarm is set when free space is low.
 */
public class QueryDiskRes {
    public boolean alarm;
}
