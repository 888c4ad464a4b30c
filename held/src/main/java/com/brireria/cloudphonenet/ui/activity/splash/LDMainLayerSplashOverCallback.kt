/*
 * Callable that logs the splash end and hands control to the delegate's onEnd callback.
 */
package com.brireria.cloudphonenet.ui.activity.splash

import logging.PayLogger

private class LDMainLayerSplashOverCallback(
  private val delegate: LDMainLayerSupportDelegate,
) : () -> Unit {
  override fun invoke() {
    PayLogger.log("ldMainLayer splash over")
    delegate.onEnd()
  }

}
