/*
 * Function0 implementation that dispatches on an integer to one of several actions, casting the
 * stored object to the type that action needs. Some branches build and return an object, such as a
 * view model, a countdown delegate or an input dispatcher. The other branches perform a side
 * effect and return Unit.INSTANCE. Both fields are fixed at construction and read on each invoke.
 */
package com.ld.base.arch.base.android;

import app.callbacks.DispatchFunction0;

import com.ld.common.R;
import com.ld.common.delegate.CountDownDelegate;
import com.ld.obdeza.activity.SecurityPasswdActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.activity.InputSender;
import com.ld.obdeza.adapter.CustomBuyPriceAdapter;
import com.ld.obdeza.adapter.OnCustomItemListener;
import com.ld.obdeza.delegate.ObdeZaInputDispatcher;
import com.ld.obdeza.dialog.NewbieGuideDialog;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.fragment.AuthorizePhoneListFragment;
import com.ld.obdeza.fragment.UploadFileFragment;

import app.callbacks2.SecurityPwdCountdownUpdater;

import app.log.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument callback; {@code kind} selects which action runs on {@code target}.
 */
public final class SwitchAction implements Function0 {
    /**
     * Values 0 through 6 pick a named case; any other value falls through to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * If target is not the type its kind expects, the cast throws ClassCastException.
     */
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                return BaseFragment.resolveViewModel((BaseFragment) target);
            case 1: {
                SecurityPasswdActivity activity = (SecurityPasswdActivity) target;
                return new CountDownDelegate(activity, new SecurityPwdCountdownUpdater(activity));
            }
            case 2: {
                ObdeZaControlActivity activity = (ObdeZaControlActivity) target;
                return new ObdeZaInputDispatcher(new InputSender(activity));
            }
            case 3: {
                CustomBuyPriceAdapter adapter = (CustomBuyPriceAdapter) target;
                ServiceLocator.log("CustomBuyPriceAdapter",
                        "\u91cd\u8bd5\u6309\u94ae\u70b9\u51fb\uff0c\u89e6\u53d1\u5b9a\u5236\u673a\u5957\u9910\u91cd\u65b0\u52a0\u8f7d");
                // The retry listener is optional; with no listener, this case only writes the log
                // entry.
                OnCustomItemListener listener = adapter.getItemListener();
                if (listener != null) {
                    listener.onRetryClick();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                BaseDialogFragment fragment = (NewbieGuideDialog) target;
                fragment.dismissSafely();
                return Unit.INSTANCE;
            }
            case 5: {
                BaseDialogFragment fragment = (YunLeftDiUIDialog) target;
                // dismissWith is given a DispatchFunction0 built from this same dialog with the
                // code 4.
                fragment.dismissWith(new DispatchFunction0(fragment, 4));
                return Unit.INSTANCE;
            }
            case 6: {
                AuthorizePhoneListFragment fragment = (AuthorizePhoneListFragment) target;
                // The list is cleared and the common empty layout is set before the reload starts
                // at page 0 with the current filter text.
                fragment.getMViewModel().getAdapter().setList(null);
                fragment.getMViewModel().getAdapter().setEmptyView(R.layout.item_empty_common);
                fragment.loadData(0, fragment.getMViewModel().getFilterText());
                return Unit.INSTANCE;
            }
            // Every kind not matched above, negatives included, treats target as an
            // UploadFileFragment.
            default:
                ((UploadFileFragment) target).cancelLoadingDialog();
                return Unit.INSTANCE;
        }
    }

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
