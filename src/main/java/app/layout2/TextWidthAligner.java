package app.layout2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ruffian.library.widget.RTextView;

/**
 * Gives both views one width: the wider text plus its horizontal padding, and never less than
 * minWidth.
 */
public final class TextWidthAligner implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int minWidth;
    public final RTextView firstView;
    public final RTextView secondView;

    public TextWidthAligner(RTextView firstView, RTextView secondView, int minWidth) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.minWidth = minWidth;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so this runs once, even though the width changes below cause another
        // layout pass.
        firstView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Measure the width of the first TextView
        String text1 = firstView.getText().toString();
        float width1 = firstView.getPaint().measureText(text1);

        // Measure the width of the second TextView
        String text2 = secondView.getText().toString();
        float width2 = secondView.getPaint().measureText(text2);

        float widthNeeded1 = width1 + (firstView.getPaddingLeft() + firstView.getPaddingRight());
        float widthNeeded2 = width2 + (secondView.getPaddingLeft() + secondView.getPaddingRight());

        // For example, 80.6+20=100.6 and 60+16=76 give 101 after rounding up; a minWidth of 120
        // then gives 120.
        int widthNeeded = (int) Math.ceil(Math.max(widthNeeded1, widthNeeded2));
        widthNeeded = Math.max(widthNeeded, minWidth);

        // Set the generated width for the first TextView
        ViewGroup.LayoutParams layoutParams1 = firstView.getLayoutParams();
        layoutParams1.width = widthNeeded;
        firstView.setLayoutParams(layoutParams1);

        // Set the generated width for the second TextView
        ViewGroup.LayoutParams layoutParams2 = secondView.getLayoutParams();
        layoutParams2.width = widthNeeded;
        secondView.setLayoutParams(layoutParams2);
    }

}
