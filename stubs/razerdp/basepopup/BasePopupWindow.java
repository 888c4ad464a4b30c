// Stand-in for razerdp's BasePopup library (razerdp.basepopup.BasePopupWindow), written for this project
// from its callers; the library is not served. It keeps the members the project calls and runs them over
// an android.widget.PopupWindow: a full-screen window whose background tint and show/dismiss animations
// come from the subclass.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** Default background tint behind the content, as in the library (semi-transparent black). */
    public static final int DEFAULT_BACKGROUND_COLOR = 0x88000000;

    private final Context context;
    private final FrameLayout decorView;
    private final PopupWindow window;
    private View contentView;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        decorView = new FrameLayout(context);
        decorView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        window = new PopupWindow(decorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        // A tap on the tint outside the content closes the popup, as the library does by default.
        decorView.setOnClickListener(v -> dismiss());
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    /** Inflates the layout into the popup and hands it to {@link #onViewCreated(View)}. */
    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(context).inflate(layoutResId, decorView, false));
    }

    public void setContentView(View view) {
        decorView.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ViewGroup.LayoutParams given = view.getLayoutParams();
        if (given != null) {
            lp.width = given.width;
            lp.height = given.height;
        }
        // Clicks on the content itself must not reach the dismissing tint behind it.
        view.setClickable(true);
        decorView.addView(view, lp);
        contentView = view;
        onViewCreated(view);
    }

    /** Called once the content view is set. */
    public void onViewCreated(View contentView) {
    }

    /** Colour of the tint behind the content; 0 leaves it fully transparent. */
    public BasePopupWindow setBackgroundColor(int color) {
        decorView.setBackgroundColor(color);
        return this;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Shows the popup over the whole window of its activity. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isShowing()) return;
        showPopupWindow(activity.getWindow().getDecorView());
    }

    public void showPopupWindow(View anchor) {
        if (isShowing()) return;
        window.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null && contentView != null) contentView.startAnimation(show);
    }

    /** Runs the dismiss animation (if any) and then closes the window. */
    public void dismiss() {
        if (!isShowing() || dismissing) return;
        Animation out = onCreateDismissAnimation();
        if (out == null || contentView == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                dismissing = false;
                window.dismiss();
            }
        });
        contentView.startAnimation(out);
    }

    private static Activity findActivity(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) return (Activity) ctx;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
