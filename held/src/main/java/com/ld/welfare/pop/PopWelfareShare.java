/*
 * Shows a bottom popup for sharing to Facebook or Line and passes a tap on to callbacks the caller
 * supplies. Companion.showPop builds the popup through the b_2.b_3 builder chain and then stores
 * both callbacks in static fields that every instance shares. onCreate binds the layout and wires
 * the click handlers, which read those static fields only when a tap happens. onDetachedFromWindow
 * clears the fields, so a popup that detaches also clears callbacks stored for any other popup
 * shown in the meantime.
 */
package com.ld.welfare.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.common.R;
import com.ld.welfare.databinding.PopWelfareShareBinding;
import com.lxj.xpopup.core.BottomPopupView;

import d.s.d.s.k_2;
import d.y.b.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 分享选择弹框
 */
public final class PopWelfareShare extends BottomPopupView {

    /**
     * Assigned only at the end of onCreate, so it stays null until then; onCreate builds the
     * handlers from a local of the same name.
     */
    private PopWelfareShareBinding popBinding;

    public PopWelfareShare(Context context) {
        super(context);
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * 分享给facebook 回调
         */
        public final Function0<Unit> getOnFacebookShare() {
            return onFacebookShare;
        }

        public final void setOnFacebookShare(Function0<Unit> onFacebookShare) {
            PopWelfareShare.onFacebookShare = onFacebookShare;
        }

        /**
         * 分享到line 回调
         */
        public final Function0<Unit> getOnLineShare() {
            return onLineShare;
        }

        public final void setOnLineShare(Function0<Unit> onLineShare) {
            PopWelfareShare.onLineShare = onLineShare;
        }

        /**
         * The callbacks are stored after the builder call, but the handlers read the static fields
         * when tapped, so they still see these values as long as the tap comes after this method
         * returns.
         */
        public final void showPop(View view, Function0<Unit> onFacebookShare,
                Function0<Unit> onLineShare) {
            PopWelfareShare pop = new PopWelfareShare(view.getContext());
            new b_2.b_3(view.getContext()).R(Boolean.TRUE).F(Boolean.FALSE)
                    .M(Boolean.TRUE)
                    .L(Boolean.TRUE).r(pop).K();
            setOnFacebookShare(onFacebookShare);
            setOnLineShare(onLineShare);
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        PopWelfareShareBinding popBinding = PopWelfareShareBinding.bind(getPopupImplView());
        popBinding.llFacebook.setOnClickListener(view -> {
            // k_2.a is given the Facebook app's package name. When it returns true, the stored
            // callback runs; otherwise an install toast is shown. p() is called in both branches.
            if (k_2.a(getContext(), "com.facebook.katana")) {
                // This can be null once any popup has detached, hence the check before invoking.
                Function0<Unit> listener = onFacebookShare;
                if (listener != null) {
                    listener.invoke();
                }
            } else {
                ToastUtils.T(R.string.install_facebook);
            }
            p();
        });
        popBinding.llLine.setOnClickListener(view -> {
            // Same flow as the Facebook handler, using Line's package name and its own toast and
            // callback.
            if (k_2.a(getContext(), "jp.naver.line.android")) {
                Function0<Unit> listener1 = onLineShare;
                if (listener1 != null) {
                    listener1.invoke();
                }
            } else {
                ToastUtils.T(R.string.install_line);
            }
            p();
        });

        popBinding.ivClose.setOnClickListener(view -> p());
        this.popBinding = popBinding;
    }

    @Override
    public int getImplLayoutId() {
        return com.ld.welfare.R.layout.pop_welfare_share;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing drops the static references to the caller's lambdas; any popup still open loses
        // its callbacks as well.
        onFacebookShare = null;
        onLineShare = null;
    }

    private static Function0<Unit> onFacebookShare;

    private static Function0<Unit> onLineShare;

    public static final Companion Companion = new Companion();
}
