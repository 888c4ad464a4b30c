package com.ld.cloudsdk.entity;

/**
 * A file the device downloads from url; type is the ordinal of the transfer type.
 */
public class TransferFileParam {
    public String url;
    public int type;
}
