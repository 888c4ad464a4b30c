/*
 * Empty final class; it declares a type and has no members.
 */
package com.huawei.hms.framework.common;

public final class HmsCommonMarker {}
