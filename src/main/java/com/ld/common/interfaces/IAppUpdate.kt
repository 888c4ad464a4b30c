/*
 * Empty interface extending LifecycleObserver, so implementers can be added to a Lifecycle.
 */
package com.ld.common.interfaces

import androidx.lifecycle.LifecycleObserver

interface IAppUpdate : LifecycleObserver {
}
