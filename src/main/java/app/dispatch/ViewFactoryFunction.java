/*
 * Builds a value on invoke, chosen by kind: a restart-failed toast result, a header or empty-state
 * view binding inflated from a layout, a preconfigured loading spinner popup, or Unit after
 * running a dialog's group callback. The two binding branches check required child views by id and
 * throw a NullPointerException naming the missing resource rather than return a partial binding.
 * Any kind other than 0 to 3 builds the upload screen's empty-state binding.
 */
package app.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CpiHeaderBinding;
import com.ld.welfare.R;
import com.ld.welfare.delegate.MainLayerCpiDelegate;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.fragment.UploadApkFragment;
import com.ld.obdeza.pop.PopPreview;
import com.brireria.cloudphonenet.service.ConsumeTransactionObserve;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.ruffian.library.widget.RTextView;
import support.ViewFinder;
import ui.action.ActionDispatcher;
import ui.binding3.SimpleButtonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewFactoryFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ViewFactoryFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PopPreview.showRestartFailedToast((PopPreview) target);
            case 1:
                {
                    // The header is inflated with no parent and not attached, so it gets no layout
                    // params from a container until whoever adds it supplies them.
                    View view = ((MainLayerCpiDelegate) target).host.getLayoutInflater()
                            .inflate(R.layout.header_cpi, null, false);
                    // viewId always holds the id being checked, so when a lookup fails, the code
                    // after the checks names that id. For example, if the icon is found but
                    // text_view1 is missing, the message names text_view1.
                    int viewId = R.id.iv_wel_download_q;
                    AppCompatImageView downloadIcon = (AppCompatImageView) ViewFinder.findChildViewById(viewId, view);
                    if (downloadIcon != null) {
                        viewId = R.id.text_view1;
                        if ((AppCompatTextView) ViewFinder.findChildViewById(viewId, view) != null) {
                            viewId = R.id.tv_cpi_subtitle;
                            if ((AppCompatTextView) ViewFinder.findChildViewById(viewId, view) != null) {
                                // Only the root and the icon go into the binding; the two text
                                // views are checked for presence but not kept.
                                return new CpiHeaderBinding((ConstraintLayout) view, downloadIcon);
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                {
                    Context context = ((ConsumeTransactionObserve) target).getContext();
                    // Popup settings for the loading spinner
                    PopupInfo popupInfo = new PopupInfo();
                    // The single Boolean.TRUE instance is reused for every boxed flag that is set
                    // true below.
                    Boolean yes = Boolean.TRUE;
                    popupInfo.isDismissOnBackPressed = yes;
                    popupInfo.isDismissOnTouchOutside = yes;
                    popupInfo.autoDismiss = yes;
                    popupInfo.hasShadowBg = yes;
                    Boolean no = Boolean.FALSE;
                    popupInfo.atView = null;
                    popupInfo.touchPoint = null;
                    popupInfo.borderRadius = 15.0F;
                    popupInfo.hasBlurBg = no;
                    popupInfo.isMoveUpToKeyboard = yes;
                    popupInfo.isRequestFocus = yes;
                    popupInfo.maxWidth = 0;
                    popupInfo.autoFocusEditText = yes;
                    popupInfo.hasNavigationBar = true;
                    popupInfo.enableDrag = true;
                    // With isDestroyOnDismiss false, the popup is not destroyed when dismissed, so
                    // the returned instance can be shown again.
                    popupInfo.isDestroyOnDismiss = false;
                    popupInfo.keepScreenOn = false;
                    popupInfo.shadowBgColor = 0;
                    BasePopupView popup = new LoadingPopupView(context, 0).setTitle(null)
                            .setStyle(LoadingPopupView.Style.Spinner);
                    // The popupInfo built above replaces the one the popup already holds, so these
                    // settings take effect when it is shown.
                    popup.popupInfo = popupInfo;
                    return popup;
                }
            case 3:
                {
                    ActionDispatcher closeAction = ((YunLeftDIUILandDialog) target).getGroupCallback();
                    // The callback may be unset; then nothing runs, and Unit is still returned.
                    if (closeAction != null) {
                        closeAction.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    UploadApkFragment fragment = (UploadApkFragment) target;
                    LayoutInflater layoutInflater = fragment.getLayoutInflater();
                    RecyclerView recyclerView = fragment.getBinding().recyclerList;
                    // The recycler list is passed as parent only so the inflated view gets
                    // matching layout params; with attachToRoot false, adding the view is left to
                    // the caller.
                    View view = layoutInflater.inflate(com.ld.obdeza.R.layout.empty_contact_service, recyclerView, false);
                    int contactViewId = com.ld.obdeza.R.id.empty_rtv_contact;
                    RTextView contactButton = (RTextView) ViewFinder.findChildViewById(contactViewId, view);
                    // Without the contact button the binding cannot be built, so the code stops
                    // and reports the id by resource name.
                    if (contactButton == null) {
                        String resourceName = view.getResources().getResourceName(contactViewId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return new SimpleButtonBinding((ConstraintLayout) view, contactButton);
                }
        }
    }

}
