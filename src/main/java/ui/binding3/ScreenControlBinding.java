/*
 * Holds typed references to a screen layout rooted in a RelativeLayout. It covers fourteen
 * RTextView buttons, seven AppCompatTextViews, three image views, a ScreenImageView, two
 * FrameLayouts, a LinearLayout, an RLinearLayout and an inner RelativeLayout. The constructor
 * receives all thirty-one views and stores each in the final field of the same name, with no
 * lookup, check or reordering. getRoot returns the outer RelativeLayout, so relativeInner is
 * reached only through its own field.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ScreenControlBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * The buttonN, iconN and textN fields are numbered in the order the constructor takes them, so
     * a field's number is its position within its own type, not a position on screen.
     */
    @NonNull
    public final RTextView button1;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final RTextView button2;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final RTextView button3;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final ScreenImageView screenImage;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final RTextView button4;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final RTextView button5;

    /**
     * frameOne and frameTwo are both FrameLayouts and are told apart only by their place in the
     * constructor's parameter list.
     */
    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final RTextView button6;

    @NonNull
    public final RTextView button7;

    @NonNull
    public final RTextView button8;

    @NonNull
    public final RTextView button9;

    @NonNull
    public final RLinearLayout rowLayout;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final RTextView button10;

    @NonNull
    public final RTextView button11;

    @NonNull
    public final RTextView button12;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final AppCompatTextView text7;

    @NonNull
    public final RTextView button13;

    @NonNull
    public final RTextView button14;

    /**
     * A RelativeLayout like root and the last parameter, so position is the only thing separating
     * it from the view getRoot returns.
     */
    @NonNull
    public final RelativeLayout relativeInner;

    /**
     * With thirty-one positional parameters and many repeated types (fourteen RTextViews, seven
     * AppCompatTextViews, three image views), a misordered call still compiles. A caller has to
     * match the parameter order exactly.
     */
    public ScreenControlBinding(@NonNull RelativeLayout root,
                                @NonNull RTextView button1,
                                @NonNull AppCompatImageView icon1,
                                @NonNull RTextView button2,
                                @NonNull AppCompatTextView text1,
                                @NonNull RTextView button3,
                                @NonNull AppCompatImageView icon2,
                                @NonNull ScreenImageView screenImage,
                                @NonNull AppCompatImageView icon3,
                                @NonNull RTextView button4,
                                @NonNull LinearLayout linearLayout,
                                @NonNull AppCompatTextView text2,
                                @NonNull RTextView button5,
                                @NonNull FrameLayout frameOne,
                                @NonNull RTextView button6,
                                @NonNull RTextView button7,
                                @NonNull RTextView button8,
                                @NonNull RTextView button9,
                                @NonNull RLinearLayout rowLayout,
                                @NonNull FrameLayout frameTwo,
                                @NonNull RTextView button10,
                                @NonNull RTextView button11,
                                @NonNull RTextView button12,
                                @NonNull AppCompatTextView text3,
                                @NonNull AppCompatTextView text4,
                                @NonNull AppCompatTextView text5,
                                @NonNull AppCompatTextView text6,
                                @NonNull AppCompatTextView text7,
                                @NonNull RTextView button13,
                                @NonNull RTextView button14,
                                @NonNull RelativeLayout relativeInner) {
        this.root = root;
        this.button1 = button1;
        this.icon1 = icon1;
        this.button2 = button2;
        this.text1 = text1;
        this.button3 = button3;
        this.icon2 = icon2;
        this.screenImage = screenImage;
        this.icon3 = icon3;
        this.button4 = button4;
        this.linearLayout = linearLayout;
        this.text2 = text2;
        this.button5 = button5;
        this.frameOne = frameOne;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.rowLayout = rowLayout;
        this.frameTwo = frameTwo;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.button13 = button13;
        this.button14 = button14;
        this.relativeInner = relativeInner;
    }

    /**
     * Returns root unchanged, typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
