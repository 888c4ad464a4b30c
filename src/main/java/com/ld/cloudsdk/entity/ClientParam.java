package com.ld.cloudsdk.entity;

/**
 * Parameters of a native client; ClientAPI.createCLient passes them on unchanged.
 */
public class ClientParam {
}
