/*
 * Marker interface with no members, implemented by LDSdkWrapper.
 */
package com.ld.ad.wrapper

interface ISdkProtocol
