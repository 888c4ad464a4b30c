/*
 * Shows a bottom-anchored dialog that asks the user whether to evaluate a session again. The
 * constructor stores the host context, session id, evaluation invite and callback. onCreate
 * inflates the layout, sets the prompt text, and records in the evaluation cache a mapping from
 * this session id to the invite's session id. When the UI configuration is enabled it also applies
 * the theme colors. Both button listeners are built with the dialog instance itself.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;

public class EvaluationAgainDialog extends Dialog {
    private Context context;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;
    private String sessionId;
    private EvaluationInvite evaluation;
    private RequestCallbackWrapper callback;

    public EvaluationAgainDialog(@NonNull Context context, String sessionId, EvaluationInvite evaluation,
                                 RequestCallbackWrapper callback) {
        super(context, R.style.ysf_popup_dialog_style);
        this.context = context;
        this.sessionId = sessionId;
        this.evaluation = evaluation;
        this.callback = callback;
    }

    /**
     * The static accessors expose the dialog's private fields to any code that holds the instance.
     */
    public static String getSessionId(EvaluationAgainDialog dialog) {
        return dialog.sessionId;
    }

    public static EvaluationInvite getEvaluation(EvaluationAgainDialog dialog) {
        return dialog.evaluation;
    }

    public static Context getHostContext(EvaluationAgainDialog dialog) {
        return dialog.context;
    }

    public static RequestCallbackWrapper getCallback(EvaluationAgainDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_evaluation_again, null);
        setContentView(dialogView);

        // With setCancelable(false) below, neither a touch outside the window nor the back key
        // closes the dialog.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        messageView = (TextView) dialogView.findViewById(R.id.ysf_evaluation_again_dialog_text);
        okButton = (TextView) dialogView.findViewById(R.id.ysf_evaluation_again_dialog_ok);
        cancelButton = (TextView) dialogView.findViewById(R.id.ysf_evaluation_again_dialog_cancel);

        // A null or empty prompt falls back to the default evaluation string.
        if (!TextUtils.isEmpty(evaluation.getPrompt())) {
            messageView.setText(evaluation.getPrompt());
        } else {
            messageView.setText(R.string.ysf_evaluation);
        }
        // The mapping is written on every creation and is keyed by this dialog's session id, so a
        // later dialog for the same session replaces the earlier value.
        UnicornCore.getSessionManager().getEvaluationCache().getEvaluationMap().put(sessionId, evaluation.getSessionId());

        // Styling applies only when the configuration is enabled. Color strings go through
        // Color.parseColor, which throws IllegalArgumentException on a malformed value.
        if (UIConfigManager.getInstance().isEnabled()) {
            com.applovin.impl.ww.b(messageView);
            okButton.setTextColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getButtonStyle().getTextColor()));
            okButton.setBackground(ShapeDrawableHelper.createBackground(UIConfigManager.getInstance().getConfig().getThemeColor(), 1, UIConfigManager.getInstance().getConfig().getThemeColor(), 5));
            com.applovin.impl.ww.b(cancelButton);
            // The cancel button gets an outline: a border in the button-style border color with a
            // fully transparent fill.
            cancelButton.setBackground(ShapeDrawableHelper.createBackground(UIConfigManager.getInstance().getConfig().getButtonStyle().getBorderColor(), 1, "#00000000", 5));
            if (ColorUtils.isDarkMode()) {
                // SRC_IN recolors the dialog background with the dark color while keeping its
                // shape.
                dialogView.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }

        okButton.setOnClickListener(new EvaluationClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();

        // The size is set in onStart, once the window exists, so the dialog spans the full width
        // at the bottom with its height fitting the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }


}
