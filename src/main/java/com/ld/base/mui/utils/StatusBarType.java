/*
 * Marker annotation with no members, dropped by the compiler after the source is checked.
 */
package com.ld.base.mui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface StatusBarType {
}
