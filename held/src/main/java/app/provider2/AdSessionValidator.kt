/*
 * Precondition helpers that throw IllegalArgumentException or IllegalStateException for null or
 * empty input or for a wrong ad-session state, a helper that reports a repeated subscription
 * through RxJavaPlugins.onError instead of throwing, and a builder that turns a target provider's
 * info into a proxied content URI. The builder finds the virtual pid of the provider's process
 * under the activity manager's lock and returns null when no listed process has that name.
 * Otherwise it picks a stub authority prefix by the app's ABI.
 */
package app.provider2

import ads.AdSession
import android.net.Uri
import android.text.TextUtils
import app.compat.NativeCleaner
import app.compat.StubEnvironment
import app.process.ActivityManagerImpl
import app.rx.RxJavaPlugins
import app.virtual.VirtualStubNames
import errors.SubscriptionException
import me.kang.virtual.stub.ProxyContentProvider
import proxy.TargetProviderInfo
import util.abi.SystemAppChecker

fun requireNonNull(o: Any?, message: String) {
  if (o == null) {
    throw IllegalArgumentException(message)
  }
}

fun requireNotEmpty(s: String?, message: String) {
  if (TextUtils.isEmpty(s)) {
    throw IllegalArgumentException(message)
  }
}

fun checkNotFinished(adSession: AdSession) {
  if (adSession.isFinished) {
    throw IllegalStateException("AdSession is finished")
  }
}

fun checkStarted(adSession: AdSession) {
  if (!adSession.isStarted) {
    throw IllegalStateException("AdSession is not started")
  }
  // The started check runs first, so a session that was never started is reported as not started
  // even if it is also finished.
  checkNotFinished(adSession)
}

fun checkSubscriptionSource(toBeCheckedSource: Class<*>) {
  val name = toBeCheckedSource.name
  RxJavaPlugins.onError(SubscriptionException(java.lang.StringBuilder()
      .append("It is not allowed to subscribe with a(n) ").append(name)
      .append(" multiple times. Please create a fresh instance of ").append(name)
      .append(" and subscribe that to the target source instead.").toString()))
}

fun buildProviderUri(remote: TargetProviderInfo, targetClient: Long): Uri? {
  ProxyContentProvider.n
  ActivityManagerImpl.instance
  val activityManager = NativeCleaner.getCoreInstance()
  val processName: String = remote.info.processName
  // Virtual pid of the provider's process, or -1 when it is not running.
  val vpid = synchronized(activityManager.lock) {
    activityManager.processMap.firstOrNull { it.processName == processName }?.vpid ?: -1
  }
  if (vpid < 0) return null
  val is64bit =
      SystemAppChecker.isArm64Abi(remote.info.applicationInfo)
  StubEnvironment.ensureReady()
  val rootProxy = if (is64bit) {
    VirtualStubNames.getDefaultStubPrefix()
    "com.ld.virtualapp.virtual_stub_"
  } else {
    VirtualStubNames.getStubAuthorityPrefix()
  }
  val uri = "content://" + rootProxy + vpid + "/" + remote.userId + "/" + targetClient + "/" + remote.uri.authority
  return Uri.withAppendedPath(Uri.parse(uri), remote.uri.toString())
}
