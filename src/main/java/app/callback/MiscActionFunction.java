/*
 * Dispatches ten callbacks on kind, casting target to the type each case needs. Values 0 to 8 are
 * listed, and the rest reach the ArticleFragment branch. The longest branch compares a downloaded
 * APK with the running app's version code. It sets the manager's downloading LiveData, and only a
 * newer APK is handed to the installer. Other branches log, build a two-item label list, close a
 * loading dialog or an activity, run a dialog's menu callback, open a web page, or set an
 * adapter's empty view.
 */
package app.callback;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.ApkDownloadManager;
import app.article.ActionDispatcher;
import app.log.ServiceLocator;
import app.util.BrowserFallback;

import com.ld.common.R;
import com.ld.common.ui.view.ServerLocaleView;
import com.ld.help.fragment.ArticleFragment;
import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.AuthorizeHistoryActivity;
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.delegate.WebActiveNewDelegate;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.dialog.YunTestingDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class MiscActionFunction implements Function0 {

    public final int kind;
    public final Object target;

    public MiscActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.adDelegateOf((WelfareFragment) target);
            case 1:
                return invoke((WebActiveNewDelegate) target);
            case 2:
                return ServerLocaleView.createLocalAdapter((ServerLocaleView) target);
            case 3:
                return invoke((ApkDownloadManager) target);
            case 4:
                return invoke((AuthorizeHistoryActivity) target);
            case 5:
                return invoke((SelectAuthorizeDeviceActivity) target);
            case 6:
                return invoke((ObdeZaControlActivity) target);
            case 7:
                return invoke((YunLeftDIUILandDialog) target);
            case 8:
                return invoke((YunTestingDialog) target);
            default:
                return invoke((ArticleFragment) target);
        }
    }

    private static Unit invoke(WebActiveNewDelegate delegate) {
        // Appends the delegate's module name to the log message.
        ServiceLocator.logBusinessLdap("active preload success, caller:".concat(delegate.moduleName));
        return Unit.INSTANCE;
    }

    private static Unit invoke(ApkDownloadManager manager) {
        String apkPath = manager.apkPath;
        MutableLiveData<Boolean> downloading = manager.downloading;
        // getApkInfo can return null when no package info is read. Each later use checks for that,
        // and the log then prints null for both the name and the code.
        com.blankj.utilcode.util.AppUtils.AppInfo apkInfo = com.blankj.utilcode.util.AppUtils.getApkInfo(apkPath);
        ServiceLocator.logWithTag(null, "apkInfo: " + (apkInfo != null ? apkInfo.getVersionName() : null) + "-"
                + String.valueOf(apkInfo != null ? Integer.valueOf(apkInfo.getVersionCode()) : null));
        // Install only when the downloaded apk is newer than the running app
        if (apkInfo != null && apkInfo.getVersionCode() > com.blankj.utilcode.util.AppUtils.getAppVersionCode()) {
            // TRUE is set before the installer runs. With an equal version, such as 120 downloaded
            // against 120 installed, the else branch sets FALSE and nothing is installed.
            downloading.setValue(Boolean.TRUE);
            manager.installer.invoke(apkPath);
        } else {
            downloading.setValue(Boolean.FALSE);
            ServiceLocator.logWithTag(null, "apkInfo: 下载的apk版本小于自身");
        }

        return Unit.INSTANCE;
    }

    private static List<String> invoke(AuthorizeHistoryActivity activity) {
        // Both labels come from this activity's string resources, in the order authorize then
        // authorized.
        String[] strings = new String[]{activity.getString(R.string.auth_authorize), activity.getString(R.string.auth_authorized)};
        return CollectionsKt.listOf(strings);
    }

    private static Unit invoke(SelectAuthorizeDeviceActivity activity) {
        activity.cancelLoadingDialog();
        return Unit.INSTANCE;
    }

    private static Unit invoke(ObdeZaControlActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    private static Unit invoke(YunLeftDIUILandDialog dialog) {
        // The menu callback is taken into a local before the null check. Without one, this branch
        // does nothing.
        ActionDispatcher menuCallback = dialog.menuCallback;
        if (menuCallback != null) {
            menuCallback.invoke();
        }

        return Unit.INSTANCE;
    }

    private static Unit invoke(YunTestingDialog dialog) {
        Context context = dialog.getContext();
        // Opens a fixed web address through BrowserFallback, using the dialog's context.
        BrowserFallback.openUrl(context, "https://fast.com/zh/cn/");
        return Unit.INSTANCE;
    }

    private static Unit invoke(ArticleFragment fragment) {
        // Sets the shared empty layout by resource id on the fragment's adapter.
        fragment.getAdapter().setEmptyView(R.layout.item_empty_common);
        return Unit.INSTANCE;
    }
}
