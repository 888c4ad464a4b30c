/*
 * Runs a device rebind in two stages: ChangeDeviceJob hands deviceId and a ChangeDeviceScope
 * callback to mModel.changeDevice, and the callback receives a success flag and message. On
 * success it launches RequestChangeLambda, which sends the rebind request, and ChangeResultHandler
 * maps the response onto the view model. On failure it publishes a failed WrapMsgChangeDeviceRsp
 * at once. Each update to the view model's observable values goes through value or setValue on the
 * main thread and postValue elsewhere.
 */
package app.article

import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.bean.WrapMsgChangeDeviceRsp
import app.thread.ThreadUtils2
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.util.ResponseMapper
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

/**
 * 换绑
 */
class ChangeDeviceJob(
    private val index: Int, private val viewModel: DeviceChangeViewModel, private val deviceId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * If mModel is null, no call is made, so the callback never runs and loadingLive is left as it
     * was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mModel?.changeDevice(deviceId,
            ChangeDeviceScope(scope, viewModel, deviceId, index)
        )
    }

    class ChangeDeviceScope(
        private val scope: CoroutineScope,
        private val viewModel: DeviceChangeViewModel,
        private val deviceId: String,
        private val index: Int
    ) : suspend (Boolean, String?) -> Unit {

        override suspend fun invoke(success: Boolean, msg: String?) {
            // 判断是否成功 成功 进行换绑请求 失败 提示错误信息
            if (success) {
                // The request runs in the job's own scope, and its outcome reaches
                // ChangeResultHandler as a Result.
                scope.launchCatching(
                    block = RequestChangeLambda(index, viewModel, deviceId),
                    onCompleted = ChangeResultHandler(viewModel)
                )
            } else {
                // There is no response body here, so bean is null, the code is a fixed failure
                // value and msg is the callback's own message.
                val failure =
                    WrapMsgChangeDeviceRsp(msg = msg, bean = null, code = -10086, failed = true)
                if (ThreadUtils2.isMainThread()) {
                    viewModel.changeResultLive.value = failure
                } else {
                    viewModel.changeResultLive.postValue(failure)
                }
            }
            // Loading ends on both paths once the check is done;
            // MutableLiveData.value may only be set on the main thread, hence postValue otherwise.
            if (ThreadUtils2.isMainThread()) {
                viewModel.loadingLive.value = false
            } else {
                viewModel.loadingLive.postValue(false)
            }
        }

        /**
         * Sends the rebind for deviceId with the logged-in uid and token, index as cardType and
         * the area code from getNewDeviceArea, which picks a random area from DeviceAreaRegistry
         * once if none was set.
         */
        class RequestChangeLambda(
            private val index: Int,
            private val viewModel: DeviceChangeViewModel,
            private val deviceId: String
        ) : suspend () -> Any {
            override suspend fun invoke(): Any {
                return ServiceLocator.getApiProvider().obtainDeviceApi().requestChangeDevice(
                    uid = LoginManager2.instance.getUid(),
                    token = LoginManager2.instance.getToken(),
                    deviceIds = deviceId,
                    cardType = index,
                    area = viewModel.getNewDeviceArea().code,
                    ver = 2
                )
            }
        }

        /**
         * If toWrapperDefault yields null for the result, nothing is stored or published at all.
         */
        class ChangeResultHandler(
            private val viewModel: DeviceChangeViewModel
        ) : suspend (Result<Any?>) -> Unit {
            override suspend fun invoke(result: Result<Any?>) {
                ResponseMapper.toWrapperDefault<ChangeDeviceRsp>(result)?.let { resp ->
                    val message = resp.msg ?: result.exceptionOrNull()?.message
                    // changeResult is stored for every mapped response before any observer is
                    // told, so the data-less success branch can publish it as it is.
                    viewModel.changeResult =
                        WrapMsgChangeDeviceRsp(message, resp.data, resp.code, !resp.isOk())
                    if (resp.isOk()) {
                        // A successful response with data goes only to deviceChangeLive, and
                        // changeResultLive is left untouched in that case.
                        resp.data?.let {
                            if (ThreadUtils2.isMainThread()) {
                                viewModel.deviceChangeLive.setValue(it)
                            } else {
                                viewModel.deviceChangeLive.postValue(it)
                            }
                        } ?: run {
                            if (ThreadUtils2.isMainThread()) {
                                viewModel.changeResultLive.value = viewModel.changeResult
                            } else {
                                viewModel.changeResultLive.postValue(viewModel.changeResult)
                            }
                        }
                    } else {
                        // Like the success branches, value is used on the main thread and
                        // postValue otherwise.
                        val failure =
                            WrapMsgChangeDeviceRsp(
                                msg = message,
                                bean = null,
                                code = resp.code,
                                failed = true
                            )
                        // The failure keeps the server's code but drops data, whereas changeResult
                        // above still carries resp.data.
                        if (ThreadUtils2.isMainThread()) {
                            viewModel.changeResultLive.value = failure
                        } else {
                            viewModel.changeResultLive.postValue(failure)
                        }
                    }
                }
            }
        }
    }
}
