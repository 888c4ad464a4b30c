/*
 * Holds an RLinearLayout root, left and right RTextViews and two WheelView instances, each given
 * to the constructor and kept in a final field; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * 滚轮选择器 ViewBinding
 */
public final class WheelPickerBinding implements ViewBinding {

    /**
     * 根 RLinearLayout
     */
    @NonNull
    public final RLinearLayout root;

    /**
     * The RTextView passed second, before rightButton.
     */
    @NonNull
    public final RTextView leftButton;

    @NonNull
    public final RTextView rightButton;

    /**
     * wheelFirst and wheelSecond share a type, so constructor argument order alone decides which
     * wheel each field refers to.
     */
    @NonNull
    public final WheelView wheelFirst;

    @NonNull
    public final WheelView wheelSecond;

    public WheelPickerBinding(@NonNull RLinearLayout root,
                              @NonNull RTextView leftButton,
                              @NonNull RTextView rightButton,
                              @NonNull WheelView wheelFirst,
                              @NonNull WheelView wheelSecond) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.wheelFirst = wheelFirst;
        this.wheelSecond = wheelSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
