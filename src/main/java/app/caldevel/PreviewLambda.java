/*
 * The constructor's kind picks the body, and target must be the object that body casts it to, or
 * invoke throws ClassCastException. The bodies are unrelated: they look up a window, build loading
 * popups, inflate a header binding, run a connect action or restyle a push button. The return
 * value is whatever that body produces, Unit for the action-only ones, and it comes back as
 * Object, so callers cast it.
 */
package app.caldevel;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ld.common.R;
import com.ld.common.bean.MineFileRecord;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.obdeza.activity.BindEmailActivity;
import com.ld.obdeza.activity.IpProxyBatchBindActivity;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.fragment.PushFilesFragment;
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.binding2.ThreeTextBinding;
import app.callbacks2.ConnectDeviceAction;
import support.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One Function0 shared by several screens; kind selects which body runs.
public final class PreviewLambda implements Function0 {
    public final int kind;
    public final Object target;

    public PreviewLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // Returns the Window of the dialog's activity, or null while the dialog has no
                // activity.
                Activity activity = ((SyncMasterPreviewDialog) this.target).getActivity();
                return activity != null ? activity.getWindow() : null;
            }
            case 1: {
                BindEmailActivity activity = (BindEmailActivity) this.target;
                int defaultIndex = BindEmailActivity.DEFAULT_INDEX;
                // Kind 1 settings: dismissed by a back press or an outside touch, with a shadow
                // background and no blur; the popup has no title and shows a spinner.
                PopupInfo popupInfo = new PopupInfo();
                Boolean boolean_true = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = boolean_true;
                popupInfo.isDismissOnTouchOutside = boolean_true;
                popupInfo.autoDismiss = boolean_true;
                popupInfo.hasShadowBg = boolean_true;
                Boolean boolean_false = Boolean.FALSE;
                popupInfo.atView = null;
                popupInfo.touchPoint = null;
                popupInfo.borderRadius = 15.0f;
                popupInfo.hasBlurBg = boolean_false;
                popupInfo.isMoveUpToKeyboard = boolean_true;
                popupInfo.isRequestFocus = boolean_true;
                popupInfo.maxWidth = 0;
                popupInfo.autoFocusEditText = boolean_true;
                popupInfo.hasNavigationBar = true;
                popupInfo.enableDrag = true;
                popupInfo.isDestroyOnDismiss = false;
                popupInfo.keepScreenOn = false;
                popupInfo.shadowBgColor = 0;

                BasePopupView popupView = new LoadingPopupView(activity, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner);
                // Assigned after setTitle and setStyle, replacing whatever popupInfo the view held
                // with the one built above.
                popupView.popupInfo = popupInfo;
                return popupView;
            }
            case 2: {
                IpProxyBatchBindActivity activity = (IpProxyBatchBindActivity) this.target;
                int defaultIndex = IpProxyBatchBindActivity.DEFAULT_INDEX;
                // Same settings as kind 1, except that isDismissOnBackPressed is set to false
                // last, so back presses are not set to dismiss this popup, and the title comes
                // from the batch-binding string resource.
                PopupInfo popupInfo = new PopupInfo();
                Boolean boolean_true = Boolean.TRUE;
                popupInfo.isDismissOnTouchOutside = boolean_true;
                popupInfo.autoDismiss = boolean_true;
                popupInfo.hasShadowBg = boolean_true;
                Boolean boolean_false = Boolean.FALSE;
                popupInfo.atView = null;
                popupInfo.touchPoint = null;
                popupInfo.borderRadius = 15.0f;
                popupInfo.hasBlurBg = boolean_false;
                popupInfo.isMoveUpToKeyboard = boolean_true;
                popupInfo.isRequestFocus = boolean_true;
                popupInfo.maxWidth = 0;
                popupInfo.autoFocusEditText = boolean_true;
                popupInfo.hasNavigationBar = true;
                popupInfo.enableDrag = true;
                popupInfo.isDestroyOnDismiss = false;
                popupInfo.keepScreenOn = false;
                popupInfo.shadowBgColor = 0;
                popupInfo.isDismissOnBackPressed = boolean_false;
                String title = activity.getString(R.string.ip_proxy_batch_binding);

                BasePopupView popupView = new LoadingPopupView(activity, 0).setTitle(title).setStyle(LoadingPopupView.Style.Spinner);
                popupView.popupInfo = popupInfo;
                return popupView;
            }
            case 3: {
                Activity activity = (WebArticleDetailsActivity) this.target;
                int defaultIndex = WebArticleDetailsActivity.DEFAULT_INDEX;
                // Inflated without a parent; the three children are looked up in the order author,
                // time, title, and missingId always holds the ID looked up last.
                View view = activity.getLayoutInflater().inflate(com.ld.help.R.layout.header_article_introduction, null, false);
                int missingId = com.ld.help.R.id.header_article_author;
                AppCompatTextView authorView = (AppCompatTextView) ViewFinder.findChildViewById(missingId, view);
                if (authorView != null) {
                    missingId = com.ld.help.R.id.header_article_time;
                    AppCompatTextView timeView = (AppCompatTextView) ViewFinder.findChildViewById(missingId, view);
                    if (timeView != null) {
                        missingId = com.ld.help.R.id.header_article_title;
                        AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(missingId, view);
                        if (titleView != null) {
                            return new ThreeTextBinding((ConstraintLayout) view, authorView, timeView, titleView);
                        }
                    }
                }
                // Reached only when a lookup returned null, so missingId names the first missing
                // child; for example, a layout without the time view reports the full resource
                // name ending in header_article_time inside a NullPointerException.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 4: {
                ConnectDeviceAction connectAction = ((YunLeftDiUIDialog) this.target).connectAction;
                // No-op when the dialog has no connect action; Unit is returned either way.
                if (connectAction != null) {
                    connectAction.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 to 4, negative ones included, lands here. The push
                // button gets its normal background colour from R.color.color_E5E5E5 and is made
                // unclickable before its label changes.
                PushFilesFragment pushFilesFragment = (PushFilesFragment) this.target;
                pushFilesFragment.getMBinding().btnPush.getHelper().setBackgroundColorNormal(pushFilesFragment.getResources().getColor(R.color.color_E5E5E5));
                pushFilesFragment.getMBinding().btnPush.setClickable(false);
                MineFileRecord mineFileRecord = pushFilesFragment.getMViewModel().currentRecord;
                // File type 1 shows the installing text, and any other type or a null record shows
                // the pushing text, each followed by lastPage in brackets; for example, lastPage 3
                // appends "(3)".
                if (mineFileRecord != null && mineFileRecord.getFileType() == 1) {
                    pushFilesFragment.getMBinding().btnPush.setText(pushFilesFragment.getString(R.string.installing1) + "(" + pushFilesFragment.getMViewModel().lastPage + ")");
                } else {
                    pushFilesFragment.getMBinding().btnPush.setText(pushFilesFragment.getString(R.string.pushing) + "(" + pushFilesFragment.getMViewModel().lastPage + ")");
                }
                return Unit.INSTANCE;
            }
        }
    }

}
