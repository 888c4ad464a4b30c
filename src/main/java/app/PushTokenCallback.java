package app;

import com.ld.common.server.IPushServer;
import com.tencent.android.tpush.XGIOperateCallback;

import app.log.ServiceLocator;

/**
 * TPNS 注册结果：成功时把推送 token 交给推送服务（它再广播给关心 token 的页面），失败只记日志。
 */
public final class PushTokenCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(Object data, int flag) {
        ServiceLocator.logWithTag(null, "tpns register success, token=" + data);
        if (data instanceof String && !((String) data).isEmpty()) {
            ServiceLocator.getService(IPushServer.class).uploadToken((String) data);
        }
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        ServiceLocator.logErrorMessage("tpns register failed: errCode=" + errCode + ", msg=" + msg);
    }
}
