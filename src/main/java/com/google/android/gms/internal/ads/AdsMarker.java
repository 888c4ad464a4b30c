/*
 * Empty final class; it declares a type and has no members.
 */
package com.google.android.gms.internal.ads;

public final class AdsMarker {}
