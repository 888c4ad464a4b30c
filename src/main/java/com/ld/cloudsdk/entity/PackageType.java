package com.ld.cloudsdk.entity;

/**
 * Which installed packages Device.getPackages lists.
 */
public enum PackageType {
    kAll(0),
    kSystem(1),
    kThirdParty(2);

    public final int value;

    PackageType(int value) {
        this.value = value;
    }
}
