package app.screen;

import android.view.View;
import android.view.ViewGroup;

/**
 * Grows a view by the given offset once it has been laid out and its height is known.
 */
public final class ViewHeightPadder implements Runnable {
    /**
     * Holds the caller's params object; run() writes the new height into it rather than re-reading
     * them from the view.
     */
    public final ViewGroup.LayoutParams layoutParams;
    public final int offset;
    public final View view;

    public ViewHeightPadder(int offset, View view, ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.view = view;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int offset = this.offset;
        View view = this.view;
        // Runs after layout, so getHeight() is real even for wrap/match sizes; e.g. 200 + 63 gives
        // 263.
        int measuredHeight = view.getHeight() + offset;
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = measuredHeight;
        // Top padding grows by the same offset, keeping content below the added strip.
        view.setPadding(view.getPaddingStart(), view.getPaddingTop() + offset, view.getPaddingEnd(), view.getPaddingBottom());
        view.setLayoutParams(layoutParams);
    }
}
