/*
 * Holds fixed references to a root LinearLayout and its child views. These are sixteen row
 * containers of two layout types, seven SwitchCompat toggles, a save button, a top bar and two
 * text views. It only stores the views the constructor receives and returns the root from getRoot.
 * Checked states, listeners and any link between a row and a switch are left to whoever uses the
 * binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Rows mix RConstraintLayout and RRelativeLayout. Code that casts a row or sets its layout
     * params must use that row's declared type rather than assume one type for all rows.
     */
    @NonNull
    public final RConstraintLayout rowAccount;

    /**
     * rowNotify and switchNotify are separate fields, and this class neither nests nor connects
     * them.
     */
    @NonNull
    public final RRelativeLayout rowNotify;

    @NonNull
    public final RRelativeLayout rowSound;

    @NonNull
    public final RRelativeLayout rowVibrate;

    @NonNull
    public final RConstraintLayout rowPrivacy;

    @NonNull
    public final RRelativeLayout rowLanguage;

    @NonNull
    public final RConstraintLayout rowCache;

    @NonNull
    public final RRelativeLayout rowUpdate;

    @NonNull
    public final RConstraintLayout rowAbout;

    @NonNull
    public final RConstraintLayout rowHelp;

    @NonNull
    public final RRelativeLayout rowFeedback;

    @NonNull
    public final RConstraintLayout rowClear;

    @NonNull
    public final RConstraintLayout rowShare;

    @NonNull
    public final RConstraintLayout rowLogout;

    @NonNull
    public final RRelativeLayout rowTheme;

    @NonNull
    public final RRelativeLayout rowFont;

    /**
     * Stored as given, and no click handling is attached here.
     */
    @NonNull
    public final RTextView saveButton;

    /**
     * The seven SwitchCompat fields are stored without their checked state being read or set.
     * Their starting state is whatever the views had when passed in.
     */
    @NonNull
    public final SwitchCompat switchNotify;

    @NonNull
    public final SwitchCompat switchSound;

    @NonNull
    public final SwitchCompat switchVibrate;

    @NonNull
    public final SwitchCompat switchAutoUpdate;

    @NonNull
    public final SwitchCompat switchPrivacy;

    @NonNull
    public final SwitchCompat switchAutoPlay;

    @NonNull
    public final SwitchCompat switchDark;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * summaryText and versionText share a type, so only their position in the constructor tells
     * them apart.
     */
    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView versionText;

    /**
     * Assigns all twenty-eight arguments in field order. Eight rows are of each layout type and
     * seven switches share one type. A swapped argument among same-typed neighbours therefore
     * compiles but binds the wrong view.
     */
    public SettingsSwitchBinding(
        @NonNull LinearLayout rootView,
        @NonNull RConstraintLayout rowAccount2,
        @NonNull RRelativeLayout rowNotify2,
        @NonNull RRelativeLayout rowSound2,
        @NonNull RRelativeLayout rowVibrate2,
        @NonNull RConstraintLayout rowPrivacy2,
        @NonNull RRelativeLayout rowLanguage2,
        @NonNull RConstraintLayout rowCache2,
        @NonNull RRelativeLayout rowUpdate2,
        @NonNull RConstraintLayout rowAbout2,
        @NonNull RConstraintLayout rowHelp2,
        @NonNull RRelativeLayout rowFeedback2,
        @NonNull RConstraintLayout rowClear2,
        @NonNull RConstraintLayout rowShare2,
        @NonNull RConstraintLayout rowLogout2,
        @NonNull RRelativeLayout rowTheme2,
        @NonNull RRelativeLayout rowFont2,
        @NonNull RTextView saveButton,
        @NonNull SwitchCompat switchNotify,
        @NonNull SwitchCompat switchSound,
        @NonNull SwitchCompat switchVibrate,
        @NonNull SwitchCompat switchAutoUpdate,
        @NonNull SwitchCompat switchPrivacy,
        @NonNull SwitchCompat switchAutoPlay,
        @NonNull SwitchCompat switchDark,
        @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView summaryText,
        @NonNull AppCompatTextView versionText
    ) {
        this.rootView = rootView;
        this.rowAccount = rowAccount2;
        this.rowNotify = rowNotify2;
        this.rowSound = rowSound2;
        this.rowVibrate = rowVibrate2;
        this.rowPrivacy = rowPrivacy2;
        this.rowLanguage = rowLanguage2;
        this.rowCache = rowCache2;
        this.rowUpdate = rowUpdate2;
        this.rowAbout = rowAbout2;
        this.rowHelp = rowHelp2;
        this.rowFeedback = rowFeedback2;
        this.rowClear = rowClear2;
        this.rowShare = rowShare2;
        this.rowLogout = rowLogout2;
        this.rowTheme = rowTheme2;
        this.rowFont = rowFont2;
        this.saveButton = saveButton;
        this.switchNotify = switchNotify;
        this.switchSound = switchSound;
        this.switchVibrate = switchVibrate;
        this.switchAutoUpdate = switchAutoUpdate;
        this.switchPrivacy = switchPrivacy;
        this.switchAutoPlay = switchAutoPlay;
        this.switchDark = switchDark;
        this.topBar = topBar;
        this.summaryText = summaryText;
        this.versionText = versionText;
    }

    /**
     * Returns the LinearLayout as View. Use rootView when LinearLayout methods such as orientation
     * are needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
