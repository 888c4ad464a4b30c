/*
 * Serves seven listener interfaces from one object holding a target and an integer type. Only
 * onItemClick reads the type. Every other callback casts the target straight to the one class it
 * works with, so an instance works only with the callback whose class matches its target. The
 * constructor taking a ChangeDeviceAdapter and a DeviceItemBean fixes type 8 and keeps only the
 * adapter, which is the class onSelected casts to.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.area.AreaInfo;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.WebDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.Result;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.OnCaptureListener;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.listener.OnItemClickListener;
import com.ld.common.R;
import com.ld.common.bean.DeviceItemBean;
import com.ld.common.bean.GroupRsps;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.view.OnMachineSelectCallback;
import com.ld.help.adapter.ChangeDeviceAdapter;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.activity.ChangeGroupActivity;
import com.ld.obdeza.activity.GroupApplyClickListener;
import com.ld.obdeza.activity.MultiOperationActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.pop.PopSubsConfirmOrder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.scan.CameraScreen;
import app.scan.ScanFeedback;

public final class MultiClickDispatcher implements OnItemClickListener, WebDialog.OnCompleteListener, Continuation, OnCaptureListener,
        OnRefreshListener, Consumer, OnMachineSelectCallback {
    public final int type;
    public final Object target;

    public MultiClickDispatcher(ChangeDeviceAdapter adapter, DeviceItemBean bean) {
        // The bean argument is not stored; only the adapter is kept as target.
        type = 8;
        this.target = adapter;
    }

    @Override
    public void accept(Object o) {
        // Only valid when target is a ObdeZaBuyNewActivity; the emitted value is ignored.
        ObdeZaBuyNewActivity activity = (ObdeZaBuyNewActivity) this.target;
        activity.showBuyOrderDialog(false);
    }

    @Override
    public void onComplete(Bundle bundle, FacebookException facebookException) {
        // FacebookDialogFragment's own web dialog completion (private there): the result goes back
        // to the host activity, OK without an error, then it finishes.
        FragmentActivity activity = ((FacebookDialogFragment) target).getActivity();
        // A null activity means the fragment has no host, so no result is set and nothing
        // finishes.
        if (activity == null) {
            return;
        }
        // The result intent is built from the activity's own launch intent together with the
        // dialog's bundle and any error.
        activity.setResult(facebookException == null ? -1 : 0,
                NativeProtocol.createProtocolResultIntent(activity.getIntent(), bundle, facebookException));
        activity.finish();
    }

    @Override
    public void onHandleDecode(Result result, Bitmap bitmap, float f) {
        CameraScreen screen = (CameraScreen) this.target;
        // A decode restarts the idle timer before any feedback or result handling.
        screen.idleTimer.restart();
        ScanFeedback feedback = screen.feedback;
        // The flags and media player are read while holding the feedback object's lock; beep and
        // vibration are independent, so both may fire.
        synchronized (feedback) {
            if (feedback.playBeep) {
                MediaPlayer mediaPlayer = feedback.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
            if (feedback.vibrate) {
                ((Vibrator) feedback.context.getSystemService("vibrator")).vibrate(200L);
            }
        }
        Activity activity = screen.activity;
        String text = result.getText();
        // With delayResult set and a handler present, the screen and text are posted to run 100 ms
        // later and nothing below runs. Without a handler, the result is delivered at once.
        if (screen.delayResult) {
            Handler handler = screen.handler;
            if (handler != null) {
                handler.postDelayed(new com.applovin.impl.mediation.z(5, screen, text), 100L);
                return;
            }
        }
        Object callback = screen.captureCallback;
        // A capture callback that returns true consumes the text; false, or no callback, falls
        // through to returning it to the caller.
        if (callback != null && ((OnCaptureCallback) callback).onResultCallback(text)) {
            return;
        }
        // The text goes back under the SCAN_RESULT extra with result code -1 (RESULT_OK), and the
        // scanning activity closes.
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", text);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Types 0 and 1 forward the adapter click to static handlers; every other type, 8
                // included, takes the ChangeGroupActivity branch.
                MineFragment.onAdapterItemClick((MineFragment) target, adapter, view, position);
                return;
            case 1:
                PopSubsConfirmOrder.onConfirmClick((PopSubsConfirmOrder) target, view);
                return;
            default:
                {
                    ChangeGroupActivity changeGroupActivity = (ChangeGroupActivity) target;
                    GroupRsps.DataBean dataBean = changeGroupActivity.adapter.data.get(position);
                    // The group is marked checked before the confirmation, and stays marked even
                    // if the activity is finishing and no dialog appears.
                    dataBean.check = true;
                    if (!changeGroupActivity.isFinishing()) {
                        SelectDialog selectDialog = new SelectDialog();
                        selectDialog.title = changeGroupActivity.getString(R.string.tip);
                        // The chosen group's name fills the placeholder in the content string.
                        selectDialog.content = String.format(changeGroupActivity.getString(R.string.content_change_group), dataBean.getGroupName());
                        selectDialog.rightText = changeGroupActivity.getString(R.string.confirm);
                        selectDialog.leftText = changeGroupActivity.getString(R.string.cancel);
                        selectDialog.rightClickListener = new GroupApplyClickListener(changeGroupActivity, dataBean);
                        selectDialog.show(changeGroupActivity.getSupportFragmentManager(), changeGroupActivity.getTAG());
                    }
                    return;
                }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MultiOperationActivity multiOperationActivity = (MultiOperationActivity) this.target;
        multiOperationActivity.getMViewModel().loadDevices(multiOperationActivity.cardType, multiOperationActivity.groupId, true);
    }

    @Override
    public void onSelected(AreaInfo areaInfo) {
        ChangeDeviceAdapter changeDeviceAdapter = (ChangeDeviceAdapter) this.target;
        List<PhoneRsp.RecordsBean> oldDeviceIds = changeDeviceAdapter.getOldDeviceIds();
        boolean hasSubs = false;
        Integer cardType;
        // The card type comes only from the first old device. With no old devices it stays null,
        // hasSubs stays false and hasSubsDevice is skipped.
        if (oldDeviceIds != null && !oldDeviceIds.isEmpty()) {
            cardType = oldDeviceIds.get(0).getCardType();
        } else {
            cardType = null;
        }
        // Example: if old devices exist and the first has card type 3, this calls
        // refreshCardTypeList(hasSubsDevice(old), area, 3); with none it calls
        // refreshCardTypeList(false, area, null).
        changeDeviceAdapter.refreshCardTypeList(cardType != null ? ChangeDeviceAdapter.hasSubsDevice(oldDeviceIds) : hasSubs, areaInfo, cardType);
        changeDeviceAdapter.currentArea = areaInfo;
        OnMachineSelectCallback onMachineSelectCallback = changeDeviceAdapter.selectCallback;
        if (onMachineSelectCallback != null) {
            // The selection reaches the adapter's own listener only after its list and currentArea
            // are updated.
            onMachineSelectCallback.onSelected(areaInfo);
        }
    }

    @Override
    public Object then(Task task) {
        // Passes the stored task and the completed one to FirebaseRemoteConfig.d and returns its
        // result.
        return FirebaseRemoteConfig.d((Task) target, task);
    }

    public MultiClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
