package com.ld.base.arch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.base.R;

public class LoadingDialog extends Dialog {


    public AnimationDrawable spinner;

    @Override
    public final void dismiss() {
        // The spinner is stopped after the window is dismissed, so it never keeps animating for a
        // hidden dialog.
        super.dismiss();
        stopSpinner();
    }

    /**
     * Dismisses the dialog only while it is showing and, if its base context is
     * an activity, only while that activity is neither finishing nor destroyed.
     */
    public final void dismissSafely() {
        if (isShowing()) {
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    public final void stopSpinner() {
        if (spinner != null) {
            if (spinner.isRunning()) {
                spinner.stop();
            }
        }
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Loading);

    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_loading, null);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_img_iv);
        TextView tvName = (TextView) view.findViewById(R.id.tv_loading_name);
        // The layout's image must hold an AnimationDrawable, or this cast throws.
        spinner = (AnimationDrawable) loadingImage.getDrawable();

        setContentView(view);

        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Width is half the screen: on a 1080 pixel wide display the dialog is 540 pixels
            // wide.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5f);
            params.gravity = Gravity.CENTER;
            // Clears the dim so the screen behind stays undimmed.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override public final void show() {
        super.show();
        // super.show runs onCreate the first time, so spinner is set by here; the running check
        // avoids restarting it.
        if (spinner != null && !spinner.isRunning()) {
            spinner.start();
        }
    }
}
