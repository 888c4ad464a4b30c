/*
 * Serializable holder of a package name, version name and version code.
 */
package com.ld.common.bean;

import java.io.Serializable;

public class ApkInfo implements Serializable {
    public String packageName;
    public String versionName;
    public int versionCode;
}
