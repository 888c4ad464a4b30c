/*
 * Connects to a remote device through BrireRiaRenderView, shows its video in videoView and
 * forwards local input to it. initData reads the connection fields from the intent extras written
 * by start(), initView sets up the bars, hidden text field and drag buttons, and loadData either
 * shows a status tip or creates the render view and registers this activity for Notify. Notify
 * turns render-view events (frame rate, connection, loss, orientation, device requests, idle
 * timeout) into UI work on the main thread. Keys, on-screen buttons and text from HWTextWatcher
 * all go through renderView, which stays null without a connection, so input is then dropped. Bar
 * visibility and drag positions persist in SpStorage and are reapplied on configuration changes,
 * and camera push runs through a permission request, an optional detour to app settings and a
 * retry on resume.
 */
package com.ld.obdeza.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.DragFloatBean;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.common.utils.DeviceUtils;
import com.ld.network.observer.StateLiveData2;
import com.ld.sdk_api.BrireRiaRenderView;
import com.ld.sdk_api.BrireRiaSdkApi;
import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.obdeza.R;
import com.ld.obdeza.R2;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.view.DragFloatActionButton;
import com.ld.obdeza.view.NewPhoneLeftDialog;
import com.ld.obdeza.viewmodel.ObdeZaViewModel;

import f.d.a.c.e0;
import f.d.a.c.x0;
import f.e0.a.b_2;
import f.e0.a.c_2;
import app.shared.account.user.UserManager;
import app.shared.base.core.context.holder.AppGlobal;
import app.shared.base.core.storage.SpStorage;
import app.shared.base.core.toast.ToastHelper;
import app.shared.base.ui.statusbar.StatusBarHelper;
import app.shared.common.config.AppConstants;
import app.shared.common.event.EventDispatcher;
import app.shared.common.service.NetworkLostService;
import app.shared.common.service.ServiceRegistry;
import app.shared.common.utils.ClickGuard;
import app.shared.common.utils.LocaleHelper;
import app.shared.common.utils.LogHelper;
import app.shared.network.state.StateListenerDefaults;
import app.shared.obdeza.fps.FpsStateHelper;
import app.shared.obdeza.popup.CoursePopup;
import app.shared.obdeza.popup.TipPopup;

import i.e.c1.c.d_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class ObdeZaActivity extends BaseActivity<ObdeZaViewModel> implements BrireRiaRenderView.NotifyCallback, CustomAdapt, HWTextWatcher.SendCallback {
    @BindView(R2.id.video_view)
    public SurfaceViewRenderer videoView;

    /**
     * Created only in loadData's connect branch and nulled in onDestroy; every input path checks
     * it for null, so keys and text are dropped while it is unset.
     */
    public BrireRiaRenderView renderView = null;
    /**
     * Kept so onDestroy can detach the same watcher instance that initView added to etText.
     */
    private HWTextWatcher textWatcher;
    @BindView(R2.id.loading_status_view)
    public LinearLayout loadingStatus;

    @BindView(R2.id.tip)
    public TextView tip;

    @BindView(R2.id.back)
    public ImageButton back;

    @BindView(R2.id.home)
    public ImageButton home;

    @BindView(R2.id.menu)
    public ImageButton menu;
    /**
     * Read from the intent in initData; loadData uses values 3, 4, -90 and -93 to show a status
     * tip instead of connecting.
     */
    private int deviceStatus;
    /**
     * Intent extra, default 0; shown in tips, passed to restart calls and EventDispatcher, and
     * used as the key into the stored quality map.
     */
    private int deviceId;
    /**
     * Defaults to 1 when the extra is absent; 31 and 32 change the host in initData, and the value
     * is passed to restart calls and the manage dialog.
     */
    private int cardType;
    /**
     * Host used for both the render connection and camera push; on a phone it may carry the "m."
     * prefix added in initData.
     */
    private String ip;
    /**
     * Decimal port text; loadData maps an empty value to 0, while startPushCamera parses it
     * directly and adds 1.
     */
    private String accessPort;
    private String alias;
    /**
     * Last settings prompt; requestCamera and onCameraPermissionResult do nothing while its dialog
     * is showing, so only one prompt is on screen at a time.
     */
    private SelectDialog cameraPermissionDialog;
    /**
     * Facing reused when the camera request is retried from onResume; true is the front camera, as
     * in requestFrontCamera.
     */
    private boolean cameraFacing = true;
    /**
     * Set only when the user opens app settings from the permission prompt; onResume clears it and
     * retries the request once.
     */
    private boolean cameraPending = false;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always toasts.
     */
    private long lastBackPressTime;
    /**
     * Created lazily on the first camera request and reused for later ones.
     */
    private c_2 permissionHelper;
    /**
     * Subscription from the latest permission request, replaced on each request and disposed in
     * onDestroy.
     */
    private d_2 permissionDisposable;

    @BindView(R2.id.et_text)
    public EditText etText;

    @BindView(R2.id.bottom_view)
    public LinearLayout bottomView;

    /**
     * banner和悬浮球状态，存储值 "0" 是显示
     */
    private boolean showBottomView = false;
    /**
     * Set in initData; on a pad the back key exits at once, etText stays visible and the
     * connection reports DeviceType 3.
     */
    private boolean isPad;

    @BindView(R2.id.right_view)
    public LinearLayout rightView;
    /**
     * Last state name from FpsStateHelper; the drag buttons are restyled only when a new frame
     * rate maps to a different name.
     */
    private String fpsState = "drag_fps_green";
    /**
     * Dismissed and cleared in onPause.
     */
    public TipPopup popupWindow;

    @BindView(R2.id.manage_bottom)
    public DragFloatActionButton manageBottom;

    @BindView(R2.id.manage_right)
    public DragFloatActionButton manageRight;
    private int ipType;
    private String phoneId;
    private String note;
    /**
     * Read from key_device_screen_size in initData; only value 2 makes resizeVideoView fit the
     * video to 16:9, and the default 1 leaves the layout as inflated.
     */
    private int screenSize = 1;
    /**
     * Latest phone data from getPhoneData; set to null when the response is empty.
     */
    private PhoneRsp phoneRsp;

    /**
     * Shows exactly one drag button and at most one bar for the given Configuration orientation:
     * portrait uses bottomView and manageBottom, and any other value uses rightView and
     * manageRight. A bar appears only when showBottomView is true, so callers must update that
     * flag first. Nothing happens while either bar view is unbound.
     */
    private void updateLayoutOrientation(int orientation) {

        if (rightView != null && bottomView != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏时
                rightView.setVisibility(View.GONE);
                if (showBottomView) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
                manageRight.setVisibility(View.GONE);
                manageBottom.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
                if (showBottomView) {
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
                manageRight.setVisibility(View.VISIBLE);
                manageBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For AutoSize, portrait scales against the screen width and landscape against the height, so
     * the 360dp design size from getSizeInDp maps onto the short side in both orientations.
     */
    @Override
    public boolean isBaseOnWidth() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 360f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_yun_phone;
    }

    /**
     * Fills the connection fields from the extras written by start(). Without an intent it returns
     * after setting only isPad, so ip, accessPort and the ids stay unset, cardType stays 1 and
     * screenSize stays 1.
     */
    @Override
    public void initData() {
        isPad = DeviceUtils.Companion.isPad();
        if (getIntent() == null) {
            return;
        }
        ip = getIntent().getStringExtra("ip");
        accessPort = getIntent().getStringExtra("accessPort");
        phoneId = getIntent().getStringExtra("phoneId");
        deviceId = getIntent().getIntExtra("deviceId", 0);
        deviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        ipType = getIntent().getIntExtra("ipType", 0);
        cardType = getIntent().getIntExtra("cardType", 1);
        note = getIntent().getStringExtra("note");
        alias = getIntent().getStringExtra("alias");

        screenSize = SpStorage.getInstance().getInt("key_device_screen_size", 1);

        // Only phones get the prefix; a pad keeps the host exactly as sent in the intent.
        if (!isPad) {
            // 卡类型 31、32 在手机端需要在地址前加 "m."
            if (cardType == 31 || cardType == 32) {
                ip = "m." + ip;
            }
        }
    }

    /**
     * Builds the popup now but shows it 300 ms later on the decor view; showPopupWindow re-checks
     * isFinishing because the activity may close during the delay.
     */
    public void showCoursePopup() {
        CoursePopup t = new CoursePopup(this);
        t.setOnViewClickListener(this::onCourseClicked);
        getWindow().getDecorView().postDelayed(() -> showPopupWindow(t), 300);

    }

    /**
     * Only the tv_course view opens the course web page; other clicks inside the popup are
     * ignored.
     */
    private void onCourseClicked(View v) {
        if (v.getId() == R.id.tv_course) {
            LauncherArouterHelper.launchWeb(getString(R.string.course), "", "1", 100755);
        }
    }

    private void showPopupWindow(CoursePopup t) {
        if (isFinishing()) return;
        t.showAt(getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void stopPushCamera() {
        BrireRiaSdkApi.instance().StopPushCamera();
    }

    private NewPhoneLeftDialog leftDialog;

    /**
     * Clears leftDialog only when it was showing, so a dialog that was created but is hidden stays
     * cached for showManageMenu to reuse.
     */
    private void dismissLeftDialog() {
        if (leftDialog != null && !leftDialog.isDetached()) {
            if (leftDialog.isShowing()) {
                leftDialog.dismiss();
                leftDialog = null;
            }
        }
    }

    private void hideLoadingStatus() {
        if (loadingStatus != null) {
            loadingStatus.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }


    /**
     * SendCallback entry for typed text from the HWTextWatcher attached in initView; the text is
     * logged and then forwarded, or dropped when no connection exists.
     */
    @Override
    public void sendText(String text) {
        ServiceRegistry.INSTANCE.log("notifySend:" + text);
        if (renderView != null) {
            renderView.SendText(text);
        }
    }

    /**
     * Deletion counterpart of sendText, sent as a function key and dropped when renderView is
     * null.
     */
    @Override
    public void notifyBack() {  // 发送退格键
        ServiceRegistry.INSTANCE.log("notifyBack:<<<<<");
        if (renderView != null) {
            renderView.SendFunctionKey((short) 67);
        }
    }

    /**
     * Render-view callback: type selects the event and value carries its detail, while byteBuffer
     * is not read. Calls that arrive after finish() are ignored. UI work is wrapped in
     * runOnUiThread so it runs on the main thread whichever thread delivers the callback.
     */
    @Override
    public void Notify(int type, int value, ByteBuffer byteBuffer) {
        if (ObdeZaActivity.this.isFinishing()) {
            return;
        }
        switch (type) {
            case 0://帧率状态
                // Here value is the frame rate, passed on to updateStatusIndicator.
                runOnUiThread(() -> updateStatusIndicator(value));
                break;
            case 1://连接状态
                if (value == 0) {  //关闭加载页
                    runOnUiThread(this::hideLoadingStatus);
                }
                break;
            case 2://设备丢失
                // Only -1 counts as a loss: the dialog is shown and NetworkLostService is
                // notified, and other values are ignored.
                if (value == -1) {
                    runOnUiThread(this::showNetworkAbnormalDialog);
                    ServiceRegistry.INSTANCE
                            .get(NetworkLostService.class)
                            .onNetworkLost(this);
                }
                break;
            case 3://强制横竖屏(0竖屏,1横屏)
            {
                if (value == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The bars are redrawn here only in multi-window mode on API 24 or later; see
                // updateMultiWindowLayout.
                runOnUiThread(() -> onOrientationRequest(value));
                break;
            }
            case 4://云手机请求
                if (value == 1) {
                    // Value 1 restarts through the view model, and the restart result closes this
                    // screen in restartDeviceWithTip; value 6 below closes at once without that
                    // request.
                    getViewModel().restartDevice(String.valueOf(deviceId), cardType);
                } else if (value == 2) {//云手机请求启动摄像头(后置摄像头)
                    // Values 2 and 3 pass through the camera permission flow before anything is
                    // pushed.
                    runOnUiThread(this::requestRearCamera);
                } else if (value == 3) {//云手机请求启动摄像头(前置摄像头)
                    runOnUiThread(this::requestFrontCamera);
                } else if (value == 4) {//云手机请求关闭摄像头
                    stopPushCamera();
                } else if (value == 5) {//云手机请求关闭摄像头
                    stopPushCamera();
                } else if (value == 6) {//云手机请求重启
                    runOnUiThread(this::restartDevice);
                } else if (value == 10) {//云手机实例空间即将用完
                    runOnUiThread(this::showDiskSpaceDialog);
                } else if (value == 11) {//系统还未初始化完成
                    runOnUiThread(this::showInitializingTip);
                }
                break;
            case 5://长时间未操作服务端请求关闭连接
                runOnUiThread(this::showIdleTimeoutDialog);
                break;
            default:
                break;
        }
    }

    private void requestRearCamera() {
        requestCamera(false);
    }

    /**
     * 请求前置摄像头
     */
    private void requestFrontCamera() {
        requestCamera(true);
    }

    /**
     * 请求摄像头权限，结果在 onCameraPermissionResult 中处理
     */
    private void requestCamera(boolean isFront) {
        // Returns when finishing or when the settings prompt is already up, so repeated camera
        // requests do not stack. Each call replaces permissionDisposable with the new
        // subscription, and the result reaches onCameraPermissionResult with the facing captured
        // in the lambda.
        if (isFinishing()) {
            return;
        }
        if (cameraPermissionDialog != null && cameraPermissionDialog.getDialog() != null && cameraPermissionDialog.getDialog().isShowing()) {
            return;
        }
        if (permissionHelper == null) {
            permissionHelper = new c_2(this);
        }
        permissionDisposable = permissionHelper.r(Manifest.permission.CAMERA).Z5(state -> onCameraPermissionResult(isFront, state));
    }

    /**
     * Three outcomes: if the result's b flag is set the push starts; else if its c flag is set the
     * permission is requested again; otherwise the settings prompt is shown and the facing is
     * saved in cameraFacing so onResume can retry after a visit to settings.
     */
    private void onCameraPermissionResult(boolean isFront, b_2 state) throws Throwable {

        if (state.b) {
            startPushCamera(isFront);
        } else if (state.c) {
            requestCamera(isFront);
        } else {//跳转设置弹窗
            if (cameraPermissionDialog != null && cameraPermissionDialog.getDialog() != null && cameraPermissionDialog.getDialog().isShowing()) {
                return;
            }
            cameraFacing = isFront;
            // showCameraPermissionDialog sets a confirm listener that finishes the activity; the
            // lines after replace it, so confirming opens settings and cancelling clears
            // cameraPending.
            cameraPermissionDialog = showCameraPermissionDialog(getString(R.string.camera_permission_dialog));
            cameraPermissionDialog.setCancelListener(this::onCameraPermissionCancel);
            cameraPermissionDialog.setConfirmListener(this::onCameraSettingsClicked);
        }
    }

    /**
     * Pushes the local camera to ip on the port after accessPort, for example "9000" gives 9001,
     * using the signed-in user's uid and token. Integer.parseInt throws NumberFormatException if
     * accessPort is null or not a decimal number.
     */
    private void startPushCamera(boolean facing) {
        cameraFacing = facing;
        BrireRiaSdkApi.instance().StartPushCamera(UserManager.getInstance().getUid(), UserManager.getInstance().getToken(), ip, Integer.parseInt(accessPort) + 1, facing);
    }


    /**
     * Warning whose only listener dismisses it; the session keeps running.
     */
    private void showDiskSpaceDialog() {
        SelectDialog selectDialog = new SelectDialog(false, true);
        selectDialog
                .setTitleText(ObdeZaActivity.this.getString(R.string.warm_tip))
                .setContentText(ObdeZaActivity.this.getString(R.string.yun_disk_space_enough))
                .setConfirmText(ObdeZaActivity.this.getString(R.string.determine))
                .setConfirmListener(view -> selectDialog.dismissDialog());
        selectDialog.show(ObdeZaActivity.this.getSupportFragmentManager(), ObdeZaActivity.this.getPageTag());
    }

    /**
     * Handles the device's own restart request (type 4, value 6): shows a toast, posts event 28
     * with deviceId through EventDispatcher and closes, without calling the view model.
     */
    private void restartDevice() {
        ToastUtils.V("重启中...");
        EventDispatcher.getInstance().post(28, deviceId);
        finish();
    }


    private void onTimeoutExitClick(View view) {
        finish();
    }


    /**
     * Sets only the flag; the views change on the next updateLayoutOrientation, and
     * resizeVideoView reads the flag to reserve 36dp.
     */
    public void setBottomViewVisible(boolean hidden) {
        this.showBottomView = hidden;
    }

    private void onCameraPermissionCancel(View view) {
        cameraPending = false;

    }

    /**
     * Marks the request as pending before leaving for settings, so onResume retries it when the
     * user comes back.
     */
    private void onCameraSettingsClicked(View view) {
        cameraPending = true;
        openAppSettings();
    }

    /**
     * Each drag button reports its position as ratios, which are stored per orientation so the
     * saved spot scales with the screen size.
     */
    private void onDragPortrait(float ratioX, float ratioY) {
        saveDragPosition(true, ratioX, ratioY);
    }

    private void onDragLandscape(float ratioX, float ratioY) {
        saveDragPosition(false, ratioX, ratioY);
    }

    private void onPermissionCancel(View view) {
        finish();
    }

    /**
     * The keyboard item toggles the bars and leaves the menu open; every other item closes the
     * menu first. After that, upload does nothing more, restart asks for confirmation and exit
     * closes the screen.
     */
    private void onManageMenuClicked(View v) {
        int i = v.getId();
        if (i == R.id.keyboard) {
            toggleBottomView();
            return;
        }

        if (!this.isFinishing()) {
            dismissLeftDialog();
        }
        if (i != R.id.upload) {
            if (i == R.id.restart) {
                showRestartDialog();
            } else if (i == R.id.exit) {
                checkHomeFlag();
                finish();
            }
        }
    }

    /**
     * Logs the status followed by the first id, or by nothing when the list is null or empty; for
     * example status "0" with ["a","b"] logs "0a".
     */
    public void logPhoneId(String status, List<String> data) {
        LogHelper.debug(status + (data == null || data.isEmpty() ? "" : data.get(0)));
    }

    private void onOrientationRequest(int value) {
        updateMultiWindowLayout(value);
    }

    /**
     * Handles the quality choice from the manage dialog, closing the menu before switching.
     */
    private void onQualityChanged(int value) {
        dismissLeftDialog();
        switchVideoQuality(value);
    }

    /**
     * qualityIndex is an index into AppConstants.VIDEO_QUALITIES, not a quality value, and an
     * index outside that array throws ArrayIndexOutOfBoundsException. Without a connection the
     * call does nothing.
     */
    private void switchVideoQuality(int qualityIndex) {
        if (renderView != null) {
            renderView.SwitchVideoQuality(AppConstants.VIDEO_QUALITIES[qualityIndex]);
        }
    }

    /**
     * finish() only schedules this activity's teardown, so openDevice can still launch the chosen
     * device from it.
     */
    private void switchToDevice(PhoneRsp.RecordsBean record) {
        dismissLeftDialog();
        checkHomeFlag();
        finish();
        openDevice(record);
    }

    /**
     * Only records whose isLDYun() is true are opened; for those that also pass isBDYun(), padCode
     * is sent in place of phoneId.
     */
    private void openDevice(PhoneRsp.RecordsBean r) {
        if (r == null) {
            return;
        }
        if (r.isLDYun()) {
            start(this, r.isBDYun() ? r.padCode : r.phoneId, r.deviceId, r.publicIp, r.accessPort, r.deviceStatus, r.ipVipType, r.cardType, r.note, r.alias);
        }
    }

    /**
     * The extra names here must match the ones read in initData; overridePendingTransition(0, 0)
     * removes the enter and exit animation.
     */
    public static void start(BaseActivity context, String phoneId, int deviceId, String ip, String accessPort,
            int deviceStatus, int ipType, int cardType, String note, String alias) {
        Intent intent = new Intent(context, ObdeZaActivity.class);
        intent.putExtra("deviceStatus", deviceStatus);
        intent.putExtra("phoneId", phoneId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("ip", ip);
        intent.putExtra("accessPort", accessPort);
        intent.putExtra("ipType", ipType);
        intent.putExtra("cardType", cardType);
        intent.putExtra("note", note);
        intent.putExtra("alias", alias);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Confirming only sends the restart request; the screen closes when getRestartData reports
     * success or an empty result in initObserver. Tapping outside cannot close this dialog.
     */
    private void showRestartDialog() {
        if (isFinishing()) return;
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setOutsideCancelable(false);
        selectDialog.setTitleText(getString(R.string.tip)).setContentText(getString(R.string.yun_phone_restart_tips)).setConfirmText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel)).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewModel().restartDevice(String.valueOf(deviceId), cardType);
            }
        });
        selectDialog.show(getSupportFragmentManager(), getPageTag());
    }

    /**
     * Common end of a restart requested through the view model: a toast, EventDispatcher event 28
     * with deviceId, then finish.
     */
    public void restartDeviceWithTip() {
        showToast(getString(R.string.restarting));
        EventDispatcher.getInstance().post(28, deviceId);
        finish();
    }

    private void dismissAndFinishTimeout(SelectDialog selectDialog) {
        selectDialog.dismissDialog();
        finish();
    }

    private void dismissAndFinish(SelectDialog selectDialog) {
        selectDialog.dismissDialog();
        finish();
    }

    private void checkHomeFlag() {
        if (AppGlobal.currentMenuId != 70) {
            boolean needRefresh = HomeFragment.needRefresh;
        }
    }

    /**
     * Opens the system details page for this package in a new task; when it was reached from the
     * camera prompt, onResume retries the request on return.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Stores the string returned by e0.v for a DragFloatBean of the ratios, under one key per
     * orientation; restoreDragPositions reads the same keys.
     */
    private void saveDragPosition(boolean portrait, float x, float y) {
        if (portrait) {
            SpStorage.getInstance().putString("drag_orientation_portrait", e0.v(new DragFloatBean(x, y)));
        } else {
            SpStorage.getInstance().putString("drag_orientation_landscape", e0.v(new DragFloatBean(x, y)));
        }
    }

    /**
     * Applies each stored position to its button when a non-empty string exists under its key;
     * with nothing saved the button keeps its current spot. Called from initView,
     * onConfigurationChanged and updateMultiWindowLayout.
     */
    private void restoreDragPositions() {
        String strPort = SpStorage.getInstance().getString("drag_orientation_portrait");
        if (!TextUtils.isEmpty(strPort)) {
            DragFloatBean bean = e0.h(strPort, DragFloatBean.class);
            manageBottom.setPositionRatio(bean.getXRatio(), bean.getYRatio());
        }

        String strLand = SpStorage.getInstance().getString("drag_orientation_landscape");
        if (!TextUtils.isEmpty(strLand)) {
            DragFloatBean bean = e0.h(strLand, DragFloatBean.class);
            manageRight.setPositionRatio(bean.getXRatio(), bean.getYRatio());
        }
    }

    /**
     * Falls back to portrait when no configuration is available, so the layout code always gets a
     * defined orientation.
     */
    private int getScreenOrientation() {
        //当前屏幕是横向还是纵向
        if (getResources().getConfiguration() != null) {
            return getResources().getConfiguration().orientation;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * In screen mode 2, fits a 16:9 frame with its long side along the screen's long side, minus
     * 36dp for the bar while it is shown. The screen size comes from x0.i() and x0.g(), and
     * nothing changes if either is not positive or if videoView's params are not
     * FrameLayout.LayoutParams.
     */
    private void resizeVideoView() {
        // 仅屏幕模式为 2 时按 16:9 计算视频宽高
        if (screenSize != 2) {
            return;
        }
        if (videoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            int parentWidth = x0.i();
            int parentHeight = x0.g();
            int bottomHeight = 0;
            // 扣除管理栏占用的尺寸
            if (showBottomView) {
                bottomHeight = AutoSizeUtils.dp2px(AppGlobal.getContext(), 36f);
            }
            if (parentWidth > 0 && parentHeight > 0) {
                if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) { // 竖屏时
                    // Example with a 1080 x 2340 screen and a 108px bar: 1080 * 16 / 9 = 1920 fits
                    // in 2232, so the view becomes 1080 x 1920.
                    int targetHeight = (int) (parentWidth * 16f / 9);
                    if (targetHeight <= parentHeight - bottomHeight) {
                        videoViewLp.height = targetHeight;
                        videoViewLp.width = parentWidth;
                    } else {
                        // Example with a 1200 x 2000 screen and no bar: 2133 is too tall, so the
                        // width becomes 2000 * 9 / 16 = 1125 and the height 2000. If even that is
                        // wider than the screen, the view falls back to MATCH_PARENT.
                        int targetWidth = (int) ((parentHeight - bottomHeight) * 9 / 16f);
                        if (targetWidth <= parentWidth) {
                            videoViewLp.height = parentHeight - bottomHeight;
                            videoViewLp.width = targetWidth;
                        } else {
                            videoViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            videoViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                } else { // 横屏时
                    // In landscape the bar sits at the side, so its size comes off the width; for
                    // 2340 x 1080 with a 108px bar, 1080 * 16 / 9 = 1920 fits in 2232, giving 1920
                    // x 1080.
                    int targetWidth = (int) (parentHeight * 16f / 9);
                    if (targetWidth <= parentWidth - bottomHeight) {
                        videoViewLp.width = targetWidth;
                        videoViewLp.height = parentHeight;
                    } else {
                        int targetHeight = (int) ((parentWidth - bottomHeight) * 9 / 16f);
                        if (targetHeight <= parentHeight) {
                            videoViewLp.height = targetHeight;
                            videoViewLp.width = parentWidth - bottomHeight;
                        } else {
                            videoViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            videoViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                }
                // Setting the params again makes the video view lay out at the new size.
                videoView.setLayoutParams(videoViewLp);
            }
        }

    }

    /**
     * Flips the bars and stores "1" for hidden or "0" for shown under yun_phone_bottom_view, the
     * key initView reads. It then redoes the layout and refits the video so the 36dp reservation
     * follows the change.
     */
    public void toggleBottomView() {
        if (showBottomView) {
            SpStorage.getInstance().putString("yun_phone_bottom_view", "1");
            setBottomViewVisible(false);
        } else {
            SpStorage.getInstance().putString("yun_phone_bottom_view", "0");
            setBottomViewVisible(true);
        }
        updateLayoutOrientation(getScreenOrientation());
        resizeVideoView();
    }

    /**
     * Reapplies the orientation-dependent layout, refits the video, closes the manage menu and
     * restores the saved drag spot for each button.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutOrientation(newConfig.orientation);
        resizeVideoView();
        dismissLeftDialog();
        restoreDragPositions();
    }

    /**
     * Tears down in order: detaches the text watcher, releases the render view and clears its
     * callback before dropping the reference, closes the menu and disposes the pending permission
     * subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etText != null && textWatcher != null) {
            etText.removeTextChangedListener(textWatcher);
        }
        if (renderView != null) {
            renderView.Release();
            renderView.SetNotifyCallback(null);
            renderView = null;
        }
        dismissLeftDialog();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }

    /**
     * 虚拟键盘相关
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.debug("onKeyDown:" + keyCode);
        // On a phone, back needs two presses within 3000 ms: presses at 0 s and 2 s exit, while a
        // press 5 s after the toast shows the toast again. On a pad, back exits at once. An
        // exiting press still continues to super.onKeyDown below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!isPad) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - this.lastBackPressTime) > 3_000) { // 间隔大于3秒就提示，否则就正常退出
                        this.lastBackPressTime = currentTimeMillis;
                        showToast(getString(R.string.exit_yun_app));
                        return true;
                    } else {
                        saveGuideStateAndExit();
                    }
                } else {
                    saveGuideStateAndExit();
                }
                break;
            default:
                break;
        }


        // ENTER and TAB go to the remote side and are consumed, so the local views do not act on
        // them.
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            if (renderView != null) {
                renderView.SendKeyEvent(keyCode);
            }
            return true;
        }

        // Volume keys change the remote device's volume and are consumed, so the local volume is
        // left as it is.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {  //音量加
            if (renderView != null) {
                renderView.SendFunctionKey(BrireRiaSdkApi.KEY_VOLUMEUP);
            }
            return true;
        }

        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {  //音量减
            if (renderView != null) {
                renderView.SendFunctionKey(BrireRiaSdkApi.KEY_VOLUMEDOWN);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setTranslucent(this, 0, null);
    }

    /**
     * Editing and navigation keys empty the hidden etText and give it focus again before the key
     * code is sent to the remote side; the event is consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //软键盘的删除键、方向键、回车键和 Tab 键
        if (KeyEvent.KEYCODE_DEL == keyCode || KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode || KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            etText.setText("");
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            etText.requestFocus();
            if (renderView != null) {
                renderView.SendKeyEvent(keyCode);
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs only on API 24 (N) or later, in multi-window mode, while the activity is alive. flag 0
     * selects portrait; ActivityInfo's portrait constant has the same value 1 as
     * Configuration.ORIENTATION_PORTRAIT, and updateLayoutOrientation treats any other value as
     * landscape.
     */
    private void updateMultiWindowLayout(int flag) {
        //合法性效验
        if (this.isFinishing() || this.isDestroyed() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !this.isInMultiWindowMode()) {
            return;
        }
        dismissLeftDialog();
        if (flag == 0) {
            // 竖屏布局
            updateLayoutOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 横屏布局
            updateLayoutOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        restoreDragPositions();
    }

    /**
     * Closes the tip popup so it does not stay attached while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismissPopup();
            popupWindow = null;
        }
    }

    /**
     * Retries the camera request once after a return from app settings, clearing the flag first so
     * later resumes do not repeat it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cameraPending) {
            cameraPending = false;
            requestCamera(cameraFacing);
        }
    }

    /**
     * 记录引导状态并退出
     */
    private void saveGuideStateAndExit() {
        // Writes guide_state as "1" on both the phone double-back exit and the pad back exit.
        SpStorage.getInstance().putString("guide_state", "1");
        checkHomeFlag();
        finish();
    }

    /**
     * Subscribes to three view-model streams: phone data is cached in phoneRsp, phone-id results
     * are only logged, and a restart that ends in success or empty closes the screen through
     * restartDeviceWithTip, while its failures go to StateListenerDefaults.
     */
    @Override
    public void initObserver() {
        getViewModel().getPhoneData().observeState(this, new StateLiveData2.Listener<PhoneRsp>() {
            @Override
            public void onFailed(Integer code, String msg) {
                LogHelper.error("获取云手机出错code=" + code + ";" + msg);
            }

            @Override
            public void onError(Throwable e) {
                LogHelper.error("获取云手机出错code=;" + e.getMessage());
            }

            @Override
            public void onEmpty() {
                phoneRsp = null;
            }

            @Override
            public void onSuccess(PhoneRsp data) {
                phoneRsp = data;
            }

            @Override
            public void onComplete() {
                StateListenerDefaults.onComplete(this);
            }
        });
        getViewModel().getPhoneIdData().observeState(this, new StateLiveData2.Listener<List<String>>() {
            @Override
            public void onFailed(Integer code, String msg) {
                logPhoneId(String.valueOf(code), null);
            }

            @Override
            public void onSuccess(List<String> data) {
                logPhoneId("0", data);
            }

            @Override
            public void onError(Throwable e) {
                StateListenerDefaults.onError(this, e);
            }

            @Override
            public void onEmpty() {
                StateListenerDefaults.onEmpty(this);
            }

            @Override
            public void onComplete() {
                StateListenerDefaults.onComplete(this);
            }
        });
        getViewModel().getRestartData().observeState(this, new StateLiveData2.Listener<Object>() {
            @Override
            public void onEmpty() {
                restartDeviceWithTip();
            }

            @Override
            public void onSuccess(Object data) {
                restartDeviceWithTip();
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateListenerDefaults.onFailed(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                StateListenerDefaults.onError(this, e);
            }

            @Override
            public void onComplete() {
                StateListenerDefaults.onComplete(this);
            }
        });
    }

    /**
     * Creates the left dialog once with the current ids and bar flag, then reuses it until
     * dismissLeftDialog clears it after a dismissal; a fast repeat click shows a toast instead.
     * showDialog runs only when the dialog is neither visible nor added, which prevents a second
     * show.
     */
    public void showManageMenu() {
        if (isFinishing()) {
            return;
        }
        // 防止快速点击导致弹窗重复创建
        if (ClickGuard.getInstance().isFastClick()) {
            showToast(getString(R.string.toast_dont_click_again));
            return;
        }
        if (leftDialog == null) {
            leftDialog = new NewPhoneLeftDialog(this, cardType, phoneId, deviceId, note,
                    alias);
            leftDialog.setShowBottomView(showBottomView);
            leftDialog.setOnQualitySelectListener(this::onQualityChanged);
            leftDialog.setOnDeviceSelectListener(this::switchToDevice);
            leftDialog.setOnMenuClickListener(this::onManageMenuClicked);
        }
        if (!leftDialog.isVisible() && !leftDialog.isAdded()) {
            leftDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Restores the bar choice, lays out for the current orientation, keeps the screen on while
     * this window is visible, and wires the text input and drag buttons. On a pad etText is shown
     * and the soft keyboard is requested; on a phone it loses focus.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tip.setText(getString(R.string.obtaining_device) + " " + deviceId + " " + getString(R.string.frames));
        // A missing key reads as "0", so on a first launch the bars are shown.
        if ("0".equals(SpStorage.getInstance().getStringOrDefault("yun_phone_bottom_view", "0"))) {
            setBottomViewVisible(true);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            setBottomViewVisible(false);
            bottomView.setVisibility(View.GONE);
        }
        updateLayoutOrientation(getScreenOrientation());
        resizeVideoView();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (isPad) {//平板，显示隐藏输入框
            etText.setVisibility(View.VISIBLE);
            etText.requestFocus();
            etText.setFocusable(true);
            etText.setFocusableInTouchMode(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            etText.clearFocus();
        }

        // The watcher gets this activity as its SendCallback, so text changes arrive in sendText
        // and notifyBack.
        textWatcher = new HWTextWatcher(this, this);
        etText.addTextChangedListener(textWatcher);

        manageBottom.setOnClickListener(this::showManageMenu);
        manageRight.setOnClickListener(this::showManageMenu);
        manageBottom.setDragChangeListener(this::onDragPortrait);
        manageRight.setDragChangeListener(this::onDragLandscape);

        // 恢复拖动位置
        restoreDragPositions();
    }

    /**
     * The bottom and right bars share this handler, which maps menu, home and back to remote
     * function keys; without a connection every click is ignored.
     */
    @OnClick({R2.id.menu, R2.id.home, R2.id.back, R2.id.right_menu, R2.id.right_back, R2.id.right_home})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (renderView == null) {
            return;
        }
        if (id == R.id.menu || id == R.id.right_menu) {
            renderView.SendFunctionKey(BrireRiaSdkApi.KEY_APPSELECT);
        } else if (id == R.id.home || id == R.id.right_home) {
            renderView.SendFunctionKey(BrireRiaSdkApi.KEY_HOMEPAGE);
        } else if (id == R.id.back || id == R.id.right_back) {
            renderView.SendFunctionKey(BrireRiaSdkApi.KEY_BACK);
        } else if (id == R.id.manage) {
            showManageMenu();
        }
    }

    /**
     * Shows the prompt at once and returns it so the caller can adjust it. The confirm listener
     * set here finishes the activity, and a finished countdown dismisses the dialog and finishes;
     * onCameraPermissionResult later swaps confirm for the settings action.
     */
    public SelectDialog showCameraPermissionDialog(String content) {
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.setting));
        selectDialog.setConfirmListener(this::onPermissionCancel);
        selectDialog.setOnCountdownFinish(() -> dismissAndFinish(selectDialog));

        selectDialog.show(getSupportFragmentManager(), getPageTag());
        return selectDialog;
    }

    /**
     * Counts down 10100 ms; the screen closes when the countdown ends or exit is tapped, and only
     * those two paths have listeners here.
     */
    private void showIdleTimeoutDialog() {
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setTitleText(getString(R.string.tip)).setContentText(getString(R.string.tip_long_time_not_operate)).setCancelText(getString(R.string.keep_operating)).setConfirmText(getString(R.string.exit)).setCountdown(true, 10100L);
        selectDialog.setConfirmListener(this::onTimeoutExitClick);
        selectDialog.setOnCountdownFinish(() -> dismissAndFinishTimeout(selectDialog));
        selectDialog.show(getSupportFragmentManager(), getPageTag());
    }

    /**
     * Only confirm has a listener, and it closes the screen.
     */
    private void showNetworkAbnormalDialog() {
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setTitleText(getString(R.string.device) + " " + deviceId).setContentText(getString(R.string.tip_network_abnormal)).setConfirmText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel));
        selectDialog.setConfirmListener(this::onCloseClicked);
        selectDialog.show(getSupportFragmentManager(), getPageTag());
    }

    /**
     * The remote system is not ready, so a toast is shown and the screen closes.
     */
    private void showInitializingTip() {
        ToastHelper.show(getString(R.string.system_initialization));
        finish();
    }


    /**
     * Writes the frame rate into the manage dialog only while it is showing. Both drag buttons are
     * restyled only when FpsStateHelper maps fps to a different state than last time, so a steady
     * rate costs one string comparison per report.
     */
    private void updateStatusIndicator(int fps) {
        // 更新左侧弹窗的状态
        if (leftDialog != null && leftDialog.getDialog() != null && leftDialog.getDialog().isShowing()) {
            leftDialog.updateFps(String.valueOf(fps));
        }
        // 更新移动球的状态
        String fpsState = FpsStateHelper.getState(fps);
        if (!fpsState.equals(this.fpsState)) {
            FpsStateHelper.updateButtons(AppGlobal.INSTANCE.getApplication(), manageBottom, manageRight, fps);
            this.fpsState = fpsState;
        }
    }

    /**
     * Status values 3, 4, -90 and -93 only put a waiting or maintenance text in tip and leave
     * renderView null, so no connection is made and input is dropped. Every other status fills
     * ConnectInfo, creates the render view on videoView and registers this activity for Notify.
     */
    @Override
    public void loadData() {
        if (deviceStatus == 3) {
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_reset_need_time));
        } else if (deviceStatus == 4) {
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_restart_need_time));
        } else if (deviceStatus == -90) {
            //-90文件重新优化更新中
            tip.setText(getString(R.string.device) + deviceId + getString(R.string.tip_reoptimizing_need_time));
        } else if (deviceStatus == -93) {
            //-93系统维护中
            tip.setText(getString(R.string.tip_system_maintenance));
        } else {
            BrireRiaSdkApi.ConnectInfo connectInfo = new BrireRiaSdkApi.ConnectInfo();
            connectInfo.Uid = UserManager.getInstance().getUid();
            connectInfo.Token = UserManager.getInstance().getToken();
            connectInfo.Ip = ip;
            // An empty or null port becomes 0; any other text must parse as an integer.
            connectInfo.Port = TextUtils.isEmpty(accessPort) ? 0 : Integer.parseInt(accessPort);
            connectInfo.DeviceType = isPad ? 3 : 0;
            // Per-device quality: the stored map is keyed by deviceId and holds an index into
            // AppConstants.VIDEO_QUALITIES; without an entry the value 4 is sent as it is.
            Map qualities = SpStorage.getInstance().getMap("ld_quality_1");
            if (qualities != null && qualities.get(deviceId) != null) {
                connectInfo.VideoQuality = AppConstants.VIDEO_QUALITIES[(Integer) qualities.get(deviceId)];
            } else {
                connectInfo.VideoQuality = 4;
            }
            connectInfo.Locale = LocaleHelper.getLocale(this);

            // 静音
            if (SpStorage.getInstance().getBoolean("key_is_silence", false)) {
                connectInfo.Silence = 1;
            }
            // Created only after every ConnectInfo field is set, because the info is handed over
            // at construction.
            renderView = new BrireRiaRenderView(videoView, connectInfo);
            renderView.SetNotifyCallback(this);
        }
    }
}
