/*
 * Centered, title-less dialog that spans the width and wraps its height, showing a scrollable
 * system message with a close icon and a see-details text. onViewBind inflates dialog_sys_msg,
 * checks that each required child exists, and wraps the needed ones in a CardOverlayBinding.
 * butterKnifeCompat copies views from that binding into the public fields, and initView uses those
 * fields, so it needs butterKnifeCompat to have run first. Both click targets are routed to
 * dispatcher objects with the argument 1.
 */
package com.ld.obdeza.view;

import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.dispatch.ActionClickRouter2;
import app.dispatch.ClickDispatcher4;

import com.ld.base.arch.base.android.BaseViewBindingDialog;
import com.ld.obdeza.R;

import support.ViewFinder;

import ui.binding3.CardOverlayBinding;

/**
 * 系统消息对话框
 */
public class SysMsgDialog extends BaseViewBindingDialog {
    public static final int defaultValue = 0;

    protected SysMsgDialog() {
        super(null);
    }

    @Override
    public void onBeforeCreateView() {
        super.onBeforeCreateView();
        // Android requires the no-title feature to be requested before content is added to the
        // window.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = super.getWindow();
        if (win != null) {
            View decorView = win.getDecorView();
            // Removes the decor padding so the MATCH_PARENT width can reach the window edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = width;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = height;
            lp.gravity = Gravity.CENTER;
            win.setAttributes(lp);
        }
    }
    public  interface OnDetailListener {
    }

    @Override
    public ViewBinding onViewBind() {
        View inflateView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_sys_msg, null, false);

        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, inflateView);
        if (ivClose != null) {
            // iv_msg_top and line_content must exist but are not passed into the binding.
            id = R.id.iv_msg_top;
            AppCompatImageView ivMsgTop = (AppCompatImageView) ViewFinder.findChildViewById(id, inflateView);
            if (ivMsgTop != null) {
                id = R.id.line_content;
                LinearLayout lineContent = (LinearLayout) ViewFinder.findChildViewById(id, inflateView);
                if (lineContent != null) {
                    id = R.id.tv_content;

                    AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, inflateView);
                    if (tvContent != null) {
                        id = R.id.tv_see;
                        AppCompatTextView tvSee = (AppCompatTextView) ViewFinder.findChildViewById(id, inflateView);
                        if (tvSee != null) {
                            return new CardOverlayBinding((FrameLayout) inflateView, ivClose, tvContent, tvSee);
                        }
                    }
                }
            }
        }

        // getResourceName yields the full "package:id/name" form for the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(id)));
    }

    public AppCompatImageView closeButton;
    public AppCompatTextView contentText;
    public AppCompatTextView seeText;

    public OnDetailListener detailListener;

    @Override
    public void butterKnifeCompat() {
        // Copies views from the binding created in onViewBind into the public fields that initView
        // uses.
        contentText = ((CardOverlayBinding) mBinding).titleText;
        seeText = ((CardOverlayBinding) mBinding).subtitleText;
        closeButton =((CardOverlayBinding) mBinding).icon;
    }



    @Override
    public void initView() {
        closeButton.setOnClickListener(new ActionClickRouter2(this, 1));
        // Content starts empty; the scrolling movement method lets long messages scroll inside the
        // text view.
        contentText.setText("");
        ScrollingMovementMethod instance = (ScrollingMovementMethod) ScrollingMovementMethod.getInstance();
        contentText.setMovementMethod(instance);
        // Uses a separate dispatcher class from the close button, with the same argument 1.
        seeText.setOnClickListener(new ClickDispatcher4(this, 1));
    }

    public void setOnDetailListener(OnDetailListener listener) {
        // OnDetailListener declares no methods, so only a reference is kept.
        this.detailListener = listener;
    }

}
