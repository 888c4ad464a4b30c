/*
 * Handles the result of the cloud phone list query for NewPhoneLeftDialog. On success it splits
 * the records: one whose order id is 0 fills the dialog's header icon, note and ID views, and all
 * the others go to the dialog's phone adapter. Failures and exceptions are only logged, and the
 * empty and complete events fall back to the interface defaults.
 */
package com.ld.obdeza.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;
import com.ld.network.observer.StateLiveData2;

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
        // Delegates to the interface's default handling.
        StateLiveData2.StateListener.super.onEmpty();
    }

    @Override
    public void onComplete() {
        StateLiveData2.StateListener.super.onComplete();
    }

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
        if (t != null) {
            ArrayList result = new ArrayList<PhoneRsp.RecordsBean>();

            for (PhoneRsp.RecordsBean s : t.getRecords()) {
                if (!TextUtils.isEmpty(null)) {
                    String phoneId = s.getPhoneId();
                    throw null;
                }

                // If several records have order id 0, each overwrites the header, so the last one
                // wins.
                if (s.getOrderId() == 0L) {
                    BusinessKit.bindDeviceIcon(s, dialog.typeView);
                    String note = s.getNote();
                    // Fallback order is note, then alias, then the localized my_device2 string
                    // joined to the device id with an underscore, as in "<string>_42".
                    if (TextUtils.isEmpty(note)) {
                        if (TextUtils.isEmpty(s.getAlias())) {
                            note = dialog.getString(R.string.my_device2) + "_" + s.getDeviceId();
                        } else {
                            note = s.getAlias();
                        }
                    }
                    dialog.noteView.setText(note);
                    // Header shows the device id with an "ID " prefix, e.g. "ID 42".
                    dialog.idView.setText("ID " + s.getDeviceId());
                }
                else {
                    result.add(s);
                }
            }
            // Replaces the adapter contents even when no records remain, clearing the list; a null
            // response leaves everything unchanged.
            dialog.phoneAdapter.setList(result);
        }
    }
}
