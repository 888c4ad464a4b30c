/*
 * Clears the device repository through its deleteAll call.
 */
package com.ld.obdeza.viewmodel

suspend fun HomeViewModel.clearAllCachedDevicesInRepo() {
    // No group or user filter is applied.
    deviceRepoOf().deleteAll()
}
