/*
 * Drives the evaluation entry point of a robot session. It keeps an evaluation state read from
 * AccountIds, paints the registered star views to match it, and guards clicks with a one-second
 * debounce plus session checks. A click opens one of three things: a page through the app's
 * evaluation listener, the manager's evaluation page, or an EvaluationDialog. The dialog's submit
 * listener ends in the static submit, which sends the result to the robot evaluation manager. The
 * state starts at 0, which rejects evaluation, so setEnabled or refreshState must run before
 * evaluate can do anything.
 */
package com.qiyukf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.MsgDBHelper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.protocol.attach.model.RobotEvaluationConfig;
import com.qiyukf.unicorn.protocol.attach.request.RobotEvaluatorSubmitAttachment;

import java.util.ArrayList;
import java.util.List;

public class RobotEvaluator {

    private Fragment fragment;
    private String sessionId;
    private EvaluationDialog dialog;
    /**
     * 0 means evaluation is unavailable and is forced while disabled. 2 means already evaluated.
     * Any other value from AccountIds means evaluation is possible.
     */
    private int state = 0;
    /**
     * Set by evaluate just before a page or dialog opens, and read back through getCallback.
     */
    private RequestCallbackWrapper callback;
    private List<TextView> starViews;
    /**
     * Written only by evaluate. Both evaluate and canEvaluate refuse clicks that come within 1000
     * ms of it.
     */
    private long lastClickTime = 0L;
    private boolean enabled;

    public RobotEvaluator(Fragment fragment, String sessionId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    /**
     * Static accessors that expose private fields to code outside the instance.
     */
    public static RequestCallbackWrapper getCallback(RobotEvaluator evaluator) {
        return evaluator.callback;
    }

    public static EvaluationDialog getDialog(RobotEvaluator evaluator) {
        return evaluator.dialog;
    }

    public static Fragment getFragment(RobotEvaluator evaluator) {
        return evaluator.fragment;
    }

    /**
     * Ignores the dialog argument, always clears the field and always returns null.
     */
    public static EvaluationDialog clearDialog(RobotEvaluator evaluator, EvaluationDialog dialog) {
        evaluator.dialog = null;
        return null;
    }

    /**
     * Needs the dialog opened by evaluate, because it disables the dialog's submit button and
     * shows a submitting state before the asynchronous submit. The manager receives remark before
     * tags. A null fragment stops everything.
     */
    public static void submit(RobotEvaluator evaluator, int evaluation, List tags, String remark, String extra, int resolved) {
        if (evaluator.fragment == null) {
            return;
        }
        evaluator.dialog.setSubmitEnabled(false);
        evaluator.dialog.setSubmitting(true);
        UnicornCore.getSessionManager().getRobotEvaluationManager().submit(evaluator.sessionId, evaluation, remark, tags, resolved, new EvaluationSubmitCallback(evaluator));
    }

    /**
     * A thrown exception is only logged, so the state may already have changed while the stars
     * still show the old one.
     */
    public void refreshState() {
        try {
            if (enabled) {
                int status = AccountIds.getEvaluationState(sessionId);
                this.state = status;
            } else {
                this.state = 0;
            }

            updateStars();
        } catch (Exception e) {
            AbsUnicornLog.e("RobotEvaluator", "updateState", e);
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * True only when the robot session exists and its state is 1.
     */
    private boolean isSessionEnded() {
        return UnicornCore.getSessionManager().getRobotSession(this.sessionId) != null && UnicornCore.getSessionManager().getRobotSession(this.sessionId).state == 1;
    }

    /**
     * Refreshes at once, so turning evaluation off drops the state to 0 and greys the stars right
     * away.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshState();
    }

    /**
     * The list is created on first use, and the same view can be added twice.
     */
    public void addStarView(TextView view) {
        if (this.starViews == null) {
            starViews = new ArrayList<>();
        }

        this.starViews.add(view);
    }

    /**
     * The first pass enables every star unless the state is 0. The second picks the icon and label
     * per state: 2 gets the selected star with the already-evaluated text, 0 gets the dark
     * complete star, and anything else gets the enabled star. A null fragment ends the second pass
     * after the first has run.
     */
    private void updateStars() {
        if (this.starViews != null) {
            for (TextView starView : this.starViews) {
                ViewUtils.setEnabledRecursive(starView, this.state != 0);
            }

            for (int i = 0; i < this.starViews.size(); i++) {
                TextView starView = this.starViews.get(i);
                if (this.fragment == null) {
                    return;
                }
                Drawable drawable;
                if (this.state == 2) {
                    // mutate keeps the later colour filter and bounds from changing other
                    // drawables loaded from the same resource.
                    drawable = this.fragment.getResources().getDrawable(R.drawable.ysf_ic_evaluator_star_select).mutate();
                    starView.setText(R.string.ysf_already_evaluation_str);
                } else if (this.state == 0) {
                    drawable = this.fragment.getResources().getDrawable(R.drawable.ysf_evaluation_star_complete_dark).mutate();
                    starView.setText(R.string.ysf_evaluation);
                } else {
                    drawable = this.fragment.getResources().getDrawable(R.drawable.ysf_evaluation_star_enabled_dark1).mutate();
                    starView.setText(R.string.ysf_evaluation);
                }
                if (UIConfigManager.getInstance().isEnabled()) {
                    drawable.setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getThemeConfig().getMainColor()), PorterDuff.Mode.SRC_IN);
                }

                // Each icon is sized to a 20 dp square, and setCompoundDrawables needs those
                // bounds to be set.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(null, 20.0F), DensityUtils.dpToPx(null, 20.0F));
                starView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Checks the same conditions as evaluate without stamping the click time. Unlike evaluate, it
     * returns false for state 2 even when repeated evaluation is configured.
     */
    public boolean canEvaluate() {
        if (System.currentTimeMillis() - this.lastClickTime < 1000L) {
            return false;
        } else if (this.fragment == null) {
            return false;
        } else if (UnicornCore.getSessionManager() != null && UnicornCore.getSessionManager().getRobotEvaluationManager() != null) {
            if (UnicornCore.getSessionManager().getRobotEvaluationManager().getConfig(this.sessionId) == null) {
                return false;
            } else if (this.state != 0 && this.state != 2) {
                // The session is accepted if the robot session ended, if its status is active, or
                // if it exists and is not closed. It is rejected only when it is missing or
                // closed.
                if (!this.isSessionEnded()) {
                    SessionStatus status = UnicornCore.getSessionManager().getSessionStatus(this.sessionId);
                    if (status == null || !status.active) {
                        if (UnicornCore.getSessionManager().getSession(this.sessionId) == null || UnicornCore.getSessionManager().isSessionClosed(this.sessionId)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void evaluate(RequestCallbackWrapper callback) {
        // The time is stamped before any other check, so a click that is then refused still blocks
        // the next second.
        if (System.currentTimeMillis() - this.lastClickTime >= 1000L) {
            this.lastClickTime = System.currentTimeMillis();
            if (this.fragment != null) {
                if (UnicornCore.getSessionManager() != null && UnicornCore.getSessionManager().getRobotEvaluationManager() != null) {
                    final RobotEvaluationConfig evaluationAttachment = UnicornCore.getSessionManager().getRobotEvaluationManager().getConfig(this.sessionId);
                    if (evaluationAttachment == null) {
                        ToastHelper.show(R.string.ysf_state_cannot_evaluation);
                        return;
                    } else if (this.state == 0 || this.state == 2 && !evaluationAttachment.isEnableEvaluationMuttimes()) {
                        ToastHelper.show(R.string.ysf_state_cannot_evaluation);
                        return;
                    } else {
                        KeyboardUtils.hideKeyboard(this.fragment);
                        if (!this.isSessionEnded()) {
                            SessionStatus status = UnicornCore.getSessionManager().getSessionStatus(this.sessionId);
                            if (status == null || !status.active) {
                                if (UnicornCore.getSessionManager().getSession(this.sessionId) == null || UnicornCore.getSessionManager().isSessionClosed(this.sessionId)) {
                                    ToastHelper.show(R.string.ysf_session_close_cannot_evaluation);
                                    return;
                                }
                            }
                        }
                        this.callback = callback;
                        if (this.state == 2) {
                            // On a re-evaluation, the previously submitted attachment is loaded by
                            // its stored message UUID so the last score and remark can be passed
                            // on.
                            IMMessage message = MsgDBHelper.queryMessageByUuid(AccountIds.getEvaluationMessageUuid(this.sessionId));
                            RobotEvaluatorSubmitAttachment attachment = null;
                            if (message != null && message.getAttachment() instanceof RobotEvaluatorSubmitAttachment) {
                                attachment = (RobotEvaluatorSubmitAttachment) message.getAttachment();
                            }

                            if (attachment == null) {
                                ToastHelper.show(R.string.ysf_state_cannot_evaluation);
                                return;
                            } else {
                                // Pattern 2 hands the evaluation to the app's listener; any other
                                // pattern opens the manager's page with the stored message.
                                if (evaluationAttachment.getPattern() == 2) {
                                    if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                                        EvaluationOpenEntry entry = new EvaluationOpenEntry();
                                        entry.setEvaluatorScenes(1);
                                        entry.setExchange(message.getSessionId());
                                        entry.setLastRemark(attachment.getRemarks());
                                        entry.setLastSource(attachment.getEvaluation());
                                        entry.setSessionId(attachment.getSessionId());
                                        entry.setEvaluationEntryList(evaluationAttachment.getEvaluationOptionEntryList());
                                        entry.setTitle(evaluationAttachment.getTitle());
                                        entry.setType(evaluationAttachment.getType());
                                        entry.setResolvedEnabled(evaluationAttachment.getResolvedEnabled());
                                        entry.setResolvedRequired(evaluationAttachment.getResolvedRequired());
                                        EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(entry, this.fragment.getActivity());
                                    } else {
                                        ToastHelper.show(R.string.ysf_custom_evaluation_page);
                                    }
                                } else {
                                    UnicornCore.getSessionManager().getRobotEvaluationManager().openEvaluation(this.fragment.getActivity(), message, callback);
                                }
                                return;
                            }
                        } else {
                            // A first evaluation fills the entry without earlier values. The
                            // exchange is this session id, and the session id comes from
                            // AccountIds.
                            if (evaluationAttachment.getPattern() == 2) {
                                if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                                    EvaluationOpenEntry entry = new EvaluationOpenEntry();
                                    entry.setEvaluatorScenes(1);
                                    entry.setEvaluationEntryList(evaluationAttachment.getEvaluationOptionEntryList());
                                    entry.setType(evaluationAttachment.getType());
                                    entry.setTitle(evaluationAttachment.getTitle());
                                    entry.setExchange(this.sessionId);
                                    entry.setSessionId(AccountIds.getSessionId(this.sessionId));
                                    entry.setResolvedEnabled(evaluationAttachment.getResolvedEnabled());
                                    entry.setResolvedRequired(evaluationAttachment.getResolvedRequired());
                                    EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(entry, this.fragment.getActivity());
                                } else {
                                    ToastHelper.show(R.string.ysf_custom_evaluation_page);
                                }
                                return;
                            } else {
                                if (this.fragment == null) {
                                    return;
                                }

                                // The dialog is not cancelled by an outside touch, so only the
                                // close or submit listener ends it.
                                this.dialog = new EvaluationDialog(this.fragment.getContext(), this.sessionId, 1);
                                this.dialog.setCanceledOnTouchOutside(false);
                                this.dialog.setSubmitListener(new EvaluationSubmitListener(this));
                                this.dialog.setCloseListener(new EvaluationCloseListener(this));
                                this.dialog.show();
                                return;
                            }
                        }
                    }
                } else {
                    ToastHelper.show(R.string.ysf_state_cannot_evaluation);
                }
            }
        }
    }
}
