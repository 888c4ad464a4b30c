package util.bytes

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Closes the socket when the timeout fires.  */
class SocketAsyncTimeout(
  val socket: Socket // 要关闭的 Socket
) : AsyncTimeout() {

  /**
   * Closing the socket makes any read or write blocked on it fail.
   */
  override fun timedOut() {
    try {
      socket.close() // 超时时强制关闭 Socket
    } catch (e: Exception) {
      // 记录警告日志（例如：关闭 Socket 时发生异常）
      ConfigLiveData.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      // 如果是特定类型的 Assertion Error（可被忽略），则记录日志
      if (GiftRewardPresenter.isIgnorableAssertion(e)) {
        // Only assertion errors judged ignorable are logged; any other is rethrown.
        ConfigLiveData.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
      } else {
        throw e // 其他 Assertion Error 需要重新抛出
      }
    }
  }

  fun newTimeoutException(cause: IOException?): IOException {
    // 创建带有原因的超时异常
    val ioe = SocketTimeoutException("timeout")
    // The cause is attached only when one is given.
    if (cause != null) {
      ioe.initCause(cause) // 设置原因
    }
    return ioe
  }
}
