package com.ld.obdeza.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;
import com.ld.network.observer.StateLiveData2;

import app.livedata.StateListenerDefaults;
import app.util.AppLogger;
import app.util.BusinessKit;

import java.util.ArrayList;

/**
 * 云机列表查询结果：订单号为 0 的记录显示在弹窗顶部，其余记录绑定到列表中
 */
public final class RecordsObserver implements StateLiveData2.StateListener<PhoneRsp> {
    private final NewPhoneLeftDialog dialog;

    public RecordsObserver(NewPhoneLeftDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onEmpty() {
        // Empty results are handed to the listener defaults, and the dialog is not touched.
        StateListenerDefaults.onEmpty(this);
    }

    @Override
    public void onComplete() {
        StateListenerDefaults.onComplete(this);
    }

    /**
     * Errors are only logged, and the dialog keeps its current content.
     */
    @Override
    public void onException(Throwable e) {
        AppLogger.log("NewPhoneLeftDialog onException --> " + e.getMessage());
    }

    @Override
    public void onFailed(Integer num, @Nullable String str) {
        AppLogger.log("NewPhoneLeftDialog onFailed --> " + str);
    }

    @Override
    public void onSuccess(@Nullable PhoneRsp t) {
        // A null response leaves the list unchanged.
        if (t != null) {
            ArrayList result = new ArrayList<PhoneRsp.RecordsBean>();

            for (PhoneRsp.RecordsBean s : t.records) {
                if (!TextUtils.isEmpty(null)) {
                    String phoneId = s.phoneId;
                    throw null;
                }

                // If several records have order id 0, the last one fills the header.
                if (s.orderId == 0L) {
                    BusinessKit.bindDeviceIcon(s, dialog.typeView);
                    String note = s.note;
                    // The label falls back from note to alias to the default name plus device id.
                    if (TextUtils.isEmpty(note)) {
                        if (TextUtils.isEmpty(s.alias)) {
                            note = dialog.getString(R.string.my_device2) + "_" + s.deviceId;
                        } else {
                            note = s.alias;
                        }
                    }
                    dialog.noteView.setText(note);
                    dialog.idView.setText("ID " + s.deviceId);
                }
                else {
                    result.add(s);
                }
            }
            // The list is replaced even when no records are left.
            dialog.phoneAdapter.setList(result);
        }
    }
}
