package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * The buy screen's renew bottom bar (views of merge_phone_buy_bottom_container found under the
 * screen's root): the renew layer, the bottom container and the pay text.
 */
public final class RenewBottomBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout renewLayer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatTextView pay;

    public RenewBottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull RConstraintLayout renewLayer,
            @NonNull LinearLayout bottomContainer, @NonNull AppCompatTextView pay) {
        this.rootView = rootView;
        this.renewLayer = renewLayer;
        this.bottomContainer = bottomContainer;
        this.pay = pay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
