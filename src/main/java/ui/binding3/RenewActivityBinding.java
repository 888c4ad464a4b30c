package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Views of act_renew (the renew screen), built by app.callbacks2.RenewLayoutBinder: the device
 * card (type, id, area, OS), the plan list, the included subscription prices and the pay button.
 * Every field is non-null and set once.
 */
public final class RenewActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /** fl_renew_device_item: the device card; tapping it picks another device. */
    @NonNull
    public final RFrameLayout changeDeviceButton;

    /** ig_select_desc */
    @NonNull
    public final AppCompatImageView deviceImage;

    /** include_subs_price_container: the auto-renew price block. */
    @NonNull
    public final SubscriptionBinding subsLayout;

    /** li_select_single_device */
    @NonNull
    public final LinearLayout deviceInfoLayout;

    /** line_os_full_name: the row of the OS name, hidden with it. */
    @NonNull
    public final View osVersionLayout;

    /** pay */
    @NonNull
    public final RTextView renewButton;

    /** rcy_meal: the renew plans. */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopBarLayout topBar;

    /** tv_device_area */
    @NonNull
    public final AppCompatTextView deviceAreaText;

    /** tv_device_id */
    @NonNull
    public final AppCompatTextView deviceIdText;

    /** tv_os_full_name */
    @NonNull
    public final AppCompatTextView osVersionText;

    /** tv_single_or_multiple */
    @NonNull
    public final AppCompatTextView deviceInfoText;

    /** tv_type_name */
    @NonNull
    public final AppCompatTextView deviceNameText;

    /**
     * The arguments follow the ids of act_renew in alphabetical order, as RenewLayoutBinder passes
     * them.
     */
    public RenewActivityBinding(@NonNull ConstraintLayout root, @NonNull RFrameLayout changeDeviceButton,
            @NonNull AppCompatImageView deviceImage, @NonNull SubscriptionBinding subsLayout,
            @NonNull LinearLayout deviceInfoLayout, @NonNull View osVersionLayout,
            @NonNull RTextView renewButton, @NonNull RecyclerView recyclerView,
            @NonNull TopBarLayout topBar, @NonNull AppCompatTextView deviceAreaText,
            @NonNull AppCompatTextView deviceIdText, @NonNull AppCompatTextView osVersionText,
            @NonNull AppCompatTextView deviceInfoText, @NonNull AppCompatTextView deviceNameText) {
        this.root = root;
        this.changeDeviceButton = changeDeviceButton;
        this.deviceImage = deviceImage;
        this.subsLayout = subsLayout;
        this.deviceInfoLayout = deviceInfoLayout;
        this.osVersionLayout = osVersionLayout;
        this.renewButton = renewButton;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.deviceAreaText = deviceAreaText;
        this.deviceIdText = deviceIdText;
        this.osVersionText = osVersionText;
        this.deviceInfoText = deviceInfoText;
        this.deviceNameText = deviceNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
