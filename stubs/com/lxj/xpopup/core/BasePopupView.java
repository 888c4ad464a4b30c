// Stand-in for the XPopup library (com.lxj.xpopup), written for this project from its callers.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * A popup drawn over the current activity: show() adds it to the activity's decor view, dismiss()
 * removes it. The popup fills the window; its content (the layout from getImplLayoutId()) sits in
 * a container placed according to the popup kind (centre, bottom, attached, full screen).
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int ANIM_DURATION = 250;
    private static final int DEFAULT_SHADOW_COLOR = 0x7F000000;

    private enum Status { SHOWING, SHOW, DISMISSING, DISMISS }

    /** Settings used by the next show(); a fresh default is used when none is set. */
    public PopupInfo popupInfo;

    final FrameLayout popupContentContainer;
    private View implView;
    private Status status = Status.DISMISS;
    private boolean created;
    private boolean dismissAfterShow;
    private boolean destroying;
    private Runnable afterDismissTask;
    private LifecycleRegistry lifecycleRegistry;
    private Lifecycle observedHost;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };
    private OnBackPressedCallback backCallback;
    private final ViewTreeObserver.OnGlobalLayoutListener insetsWatcher = this::updateInsets;
    private ValueAnimator shadowAnimator;
    private View blurredView;

    private float downX, downY;
    private boolean downInContent, dragging;

    public BasePopupView(Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        setFocusableInTouchMode(true);
        popupContentContainer = new SizeLimitedFrame(context);
        addView(popupContentContainer, contentLayoutParams());
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            WindowInsetsCompat root = ViewCompat.getRootWindowInsets(v);
            applyInsets(root != null ? root : insets);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private FrameLayout.LayoutParams contentLayoutParams() {
        if (isFullScreenKind()) {
            return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else if (this instanceof BottomPopupView) {
            return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
        } else if (this instanceof AttachPopupView) {
            return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START);
        }
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    private boolean isFullScreenKind() {
        return this instanceof FullScreenPopupView || this instanceof ImageViewerPopupView;
    }

    // ---- members the popups override ----

    /** Layout inflated into the popup on first show; 0 means the popup builds its own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content for popups without a layout id (loading, list, image viewer). */
    protected View onCreateDefaultImplView(ViewGroup container) {
        return null;
    }

    /** Width limit of the content in px; 0 means none. */
    protected int getMaxWidth() {
        return popupInfo != null ? popupInfo.maxWidth : 0;
    }

    /** Height limit of the content in px; 0 means none. */
    protected int getMaxHeight() {
        return popupInfo != null ? popupInfo.maxHeight : 0;
    }

    /** Builds the content on first use, then runs onCreate() once. Called by show(). */
    protected void init() {
        if (created) return;
        View content;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            content = LayoutInflater.from(getContext()).inflate(layoutId, popupContentContainer, false);
        } else {
            content = onCreateDefaultImplView(popupContentContainer);
        }
        if (content != null) {
            implView = content;
            popupContentContainer.addView(content);
        }
        created = true;
        onCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /** Runs once, after the content is inflated. */
    protected void onCreate() {
    }

    /** Runs on every show, before the popup appears. */
    protected void beforeShow() {
    }

    /** Runs when the popup has appeared. */
    protected void onShow() {
    }

    /** Runs when dismissal starts. */
    protected void beforeDismiss() {
    }

    /** Takes the popup off the screen; runs at the end of dismissal, before onDismiss(). */
    protected void doAfterDismiss() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        clearBlur();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    /** Runs when the popup is gone. */
    protected void onDismiss() {
    }

    /** Runs when the popup is destroyed. */
    public void onDestroy() {
    }

    /** Back key while shown; return true to keep the default handling (dismissal) from running. */
    protected boolean onBackPressed() {
        return false;
    }

    // ---- state ----

    public View getPopupImplView() {
        return implView;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isShow() {
        return status == Status.SHOWING || status == Status.SHOW;
    }

    public boolean isDismiss() {
        return status == Status.DISMISS;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private static boolean isOn(Boolean b) {
        return Boolean.TRUE.equals(b);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- show ----

    public BasePopupView show() {
        if (isShow()) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (status == Status.DISMISSING) finishDismiss();
        PopupInfo info = info();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        status = Status.SHOWING;
        dismissAfterShow = false;
        init();
        setKeepScreenOn(info.keepScreenOn);
        ViewCompat.requestApplyInsets(this);
        watchHost(info.hostLifecycle != null ? info.hostLifecycle
                : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (isOn(info.hasBlurBg)) applyBlur(activity);
        beforeShow();
        animateShadow(true);
        popupContentContainer.setVisibility(INVISIBLE);
        OneShotPreDrawListener.add(this, () -> {
            if (status != Status.SHOWING) return;
            popupContentContainer.setVisibility(VISIBLE);
            animateContent(true, this::afterShow);
        });
        return this;
    }

    private void afterShow() {
        if (status != Status.SHOWING) return;
        status = Status.SHOW;
        PopupInfo info = info();
        if (isOn(info.isRequestFocus)) {
            requestFocus();
            if (isOn(info.autoFocusEditText) && implView != null) {
                EditText edit = findEditText(implView);
                if (edit != null) edit.requestFocus();
            }
        }
        onShow();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (dismissAfterShow) dismiss();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void watchHost(Lifecycle host) {
        if (host == observedHost) return;
        if (observedHost != null) observedHost.removeObserver(hostObserver);
        observedHost = host;
        if (host != null) host.addObserver(hostObserver);
    }

    // ---- dismiss ----

    public void dismiss() {
        if (status == Status.DISMISS || status == Status.DISMISSING) return;
        status = Status.DISMISSING;
        dismissAfterShow = false;
        View focus = findFocus();
        if (focus != null) KeyboardUtils.hideSoftInput(focus);
        beforeDismiss();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        animateShadow(false);
        animateContent(false, this::finishDismiss);
    }

    /** Dismisses, then runs the task once the popup is gone. */
    public void dismissWith(Runnable afterDismiss) {
        if (status == Status.DISMISS) {
            if (afterDismiss != null) afterDismiss.run();
            return;
        }
        afterDismissTask = afterDismiss;
        dismiss();
    }

    /** Dismisses now, or right after the show animation when the popup is still appearing. */
    public void smartDismiss() {
        if (status == Status.SHOWING) {
            dismissAfterShow = true;
        } else {
            dismiss();
        }
    }

    private void finishDismiss() {
        if (status != Status.DISMISSING) return;
        popupContentContainer.animate().cancel();
        if (shadowAnimator != null) shadowAnimator.cancel();
        doAfterDismiss();
        status = Status.DISMISS;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        Runnable task = afterDismissTask;
        afterDismissTask = null;
        if (task != null) task.run();
        if (!destroying && popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Removes the popup at once and ends its lifecycle; a later show builds the content again. */
    public void destroy() {
        if (status == Status.SHOWING || status == Status.SHOW) {
            status = Status.DISMISSING;
            beforeDismiss();
        }
        if (status == Status.DISMISSING) {
            afterDismissTask = null;
            destroying = true; // keeps finishDismiss from calling destroy() again
            finishDismiss();
            destroying = false;
        }
        watchHost(null);
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
            onDestroy();
        }
        popupContentContainer.removeAllViews();
        implView = null;
        created = false;
    }

    // ---- input ----

    private void handleBack() {
        if (!isShow()) return;
        if (onBackPressed()) return;
        if (isOn(info().isDismissOnBackPressed)) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean inContent(float x, float y) {
        View c = popupContentContainer;
        float left = c.getLeft() + c.getTranslationX();
        float top = c.getTop() + c.getTranslationY();
        return x >= left && x < left + c.getWidth() && y >= top && y < top + c.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isShow()) return true;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downInContent = inContent(x, y);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downInContent && this instanceof BottomPopupView && info().enableDrag) {
                    float dy = y - downY;
                    if (dragging || dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        popupContentContainer.setTranslationY(Math.max(0f, dy));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (popupContentContainer.getTranslationY() > popupContentContainer.getHeight() / 3f) {
                        dismiss();
                    } else {
                        popupContentContainer.animate().translationY(0f).setDuration(ANIM_DURATION).start();
                    }
                } else if (!downInContent && !inContent(x, y)) {
                    PopupInfo info = info();
                    if (info.xPopupCallback != null) info.xPopupCallback.onOutsideClick(this);
                    if (isOn(info.isDismissOnTouchOutside)) dismiss();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    popupContentContainer.animate().translationY(0f).setDuration(ANIM_DURATION).start();
                }
                break;
        }
        return true;
    }

    // ---- look ----

    private void applyInsets(WindowInsetsCompat insets) {
        PopupInfo info = info();
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean keepClear = info.hasNavigationBar && !isFullScreenKind();
        int top = keepClear ? bars.top : 0;
        int bottom = keepClear ? bars.bottom : 0;
        if (isOn(info.isMoveUpToKeyboard)) bottom = Math.max(bottom, ime.bottom);
        int left = keepClear ? bars.left : 0, right = keepClear ? bars.right : 0;
        if (left != getPaddingLeft() || top != getPaddingTop() || right != getPaddingRight()
                || bottom != getPaddingBottom()) {
            setPadding(left, top, right, bottom);
        }
    }

    private void updateInsets() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        if (insets != null) applyInsets(insets);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(insetsWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(insetsWatcher);
        super.onDetachedFromWindow();
    }

    private void animateShadow(boolean in) {
        PopupInfo info = info();
        int color = 0;
        if (this instanceof ImageViewerPopupView) {
            color = Color.BLACK;
        } else if (isOn(info.hasShadowBg)) {
            color = info.shadowBgColor != 0 ? info.shadowBgColor : DEFAULT_SHADOW_COLOR;
        }
        if (shadowAnimator != null) shadowAnimator.cancel();
        if (color == 0) {
            setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        int from = in ? Color.TRANSPARENT : color;
        int to = in ? color : Color.TRANSPARENT;
        shadowAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        shadowAnimator.setDuration(ANIM_DURATION);
        shadowAnimator.addUpdateListener(a -> setBackgroundColor((Integer) a.getAnimatedValue()));
        shadowAnimator.start();
    }

    private void animateContent(boolean in, Runnable end) {
        View c = popupContentContainer;
        c.animate().cancel();
        c.animate().setListener(null);
        if (this instanceof BottomPopupView) {
            float h = c.getHeight();
            if (in) c.setTranslationY(h);
            c.animate().translationY(in ? 0f : h);
        } else if (isFullScreenKind()) {
            if (in) c.setAlpha(0f);
            c.animate().alpha(in ? 1f : 0f);
        } else {
            if (this instanceof AttachPopupView) {
                c.setPivotX(0f);
                c.setPivotY(0f);
            }
            if (in) {
                c.setAlpha(0f);
                c.setScaleX(0.85f);
                c.setScaleY(0.85f);
            }
            c.animate().alpha(in ? 1f : 0f).scaleX(in ? 1f : 0.85f).scaleY(in ? 1f : 0.85f);
        }
        c.animate().setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                c.animate().setListener(null);
                if (!cancelled) end.run();
            }
        }).start();
    }

    private void applyBlur(Activity activity) {
        if (Build.VERSION.SDK_INT < 31) return;
        View content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        content.setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP));
        blurredView = content;
    }

    private void clearBlur() {
        if (blurredView != null && Build.VERSION.SDK_INT >= 31) blurredView.setRenderEffect(null);
        blurredView = null;
    }

    /** Content container that keeps its size within the popup's max width and height. */
    private final class SizeLimitedFrame extends FrameLayout {
        SizeLimitedFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
        }

        private int limit(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
