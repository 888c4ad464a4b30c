package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * The views of act_yun_phone_authorize (the share-device screen) that ObdeZaAuthorizeActivity
 * uses; ObdeZaAuthorizeActivityInflater finds them and fails on the first one missing.
 */
public final class AuthorizeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AdderView adderView;

    @NonNull
    public final AppCompatTextView btnShareNow;

    @NonNull
    public final ClearEditText etRecipientAccount;

    @NonNull
    public final RConstraintLayout flShareDeviceItem;

    @NonNull
    public final Group groupAreaContainer;

    @NonNull
    public final AppCompatImageView igSelectDesc;

    @NonNull
    public final View lineContainer1;

    @NonNull
    public final View lineContainer2;

    @NonNull
    public final RLinearLayout llRecipientAccount;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView tvDeviceArea;

    @NonNull
    public final AppCompatTextView tvDeviceId;

    @NonNull
    public final AppCompatTextView tvOsFullName;

    @NonNull
    public final AppCompatTextView tvSingleOrMultiple;

    @NonNull
    public final AppCompatTextView tvTypeName;

    public AuthorizeBinding(@NonNull LinearLayout rootView, @NonNull AdderView adderView, @NonNull AppCompatTextView btnShareNow, @NonNull ClearEditText etRecipientAccount, @NonNull RConstraintLayout flShareDeviceItem, @NonNull Group groupAreaContainer, @NonNull AppCompatImageView igSelectDesc, @NonNull View lineContainer1, @NonNull View lineContainer2, @NonNull RLinearLayout llRecipientAccount, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvDeviceArea, @NonNull AppCompatTextView tvDeviceId, @NonNull AppCompatTextView tvOsFullName, @NonNull AppCompatTextView tvSingleOrMultiple, @NonNull AppCompatTextView tvTypeName) {
        this.root = rootView;
        this.adderView = adderView;
        this.btnShareNow = btnShareNow;
        this.etRecipientAccount = etRecipientAccount;
        this.flShareDeviceItem = flShareDeviceItem;
        this.groupAreaContainer = groupAreaContainer;
        this.igSelectDesc = igSelectDesc;
        this.lineContainer1 = lineContainer1;
        this.lineContainer2 = lineContainer2;
        this.llRecipientAccount = llRecipientAccount;
        this.topBar = topBar;
        this.tvDeviceArea = tvDeviceArea;
        this.tvDeviceId = tvDeviceId;
        this.tvOsFullName = tvOsFullName;
        this.tvSingleOrMultiple = tvSingleOrMultiple;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
