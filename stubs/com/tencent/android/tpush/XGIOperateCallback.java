// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpush;

/** Result of a push operation (registration, account or attribute change). */
public interface XGIOperateCallback {
    /** @param data the token for registerPush, otherwise null */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
