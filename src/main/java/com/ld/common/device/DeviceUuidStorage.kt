/*
 * Declares an empty interface with no members for implementers to share.
 */
package com.ld.common.device

interface DeviceUuidStorage {}
