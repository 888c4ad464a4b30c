package app.fragment

import app.bootstrap.ToastUtils2

/**
 * Default onFailed handler of an ApiLiveData listener: shows the server's message when there is
 * one; the code is not used.
 */
class DefaultFailureAction : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils2.show(msg)
    }
}
