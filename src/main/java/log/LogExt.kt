package log

import app.log.ServiceLocator

/*
 * 日志与服务的顶层快捷函数：都转给 ServiceLocator，页面里少写一层前缀。
 */

/** 取已注册的服务；未注册时抛出 RuntimeException（见 ServiceLocator.getService）。 */
inline fun <reified T> sLdService(): T = ServiceLocator.getService(T::class.java) as T

/** business 级别，固定 "ldap" 标签。 */
fun logBusinessLdap(msg: String) = ServiceLocator.logBusinessLdap(msg)

/** business 级别，默认标签。 */
fun logBusiness(msg: String) = ServiceLocator.logMessage(msg)

/** business 级别；tag 为空时记在 "ldap" 下。 */
fun logWithTag(tag: String?, msg: String) = ServiceLocator.logWithTag(tag, msg)

/** error 级别，"ldap" 标签。 */
fun logErrorMessage(msg: String) = ServiceLocator.logErrorMessage(msg)

/** 把字符串本身记为一条 business 日志（默认标签）。 */
fun String.log() = ServiceLocator.log(this)

/** 把字符串本身记为一条 debug 日志。 */
fun String.logD() = ServiceLocator.d(this)

/** 把字符串本身记为一条 error 日志。 */
fun String.logE() = ServiceLocator.e(this)

/** info 级别；tag 为空时用默认标签。 */
fun logI(tag: String?, msg: String) = ServiceLocator.logInfo(tag, msg)

/** 已注册的接口提供者，同 ServiceLocator.getApiProvider。 */
fun getApiProvider() = ServiceLocator.getApiProvider()

/** 把字符串本身记为一条 business 日志（默认标签），同 [logBusiness]。 */
@JvmName("logBusinessSelf")
fun String.logBusiness() = ServiceLocator.logMessage(this)

/** 取已注册的服务（按接口类）；未注册时抛出 RuntimeException，同 [sLdService]。 */
fun <T> requireService(clazz: Class<T>): T = ServiceLocator.getService(clazz)
