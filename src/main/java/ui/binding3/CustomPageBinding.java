package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.view.ServerListUIView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding of item_custom_buy_prices_info, the custom-device card: search buttons, area selector
 * with ping, game grid and the preinstall spec lines. CustomBuyInfoAdapter looks the views up and
 * builds it; the card container is the root itself.
 */
public final class CustomPageBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    @NonNull
    public final RLinearLayout btnSearch;

    @NonNull
    public final RLinearLayout btnSearchCircle;

    @NonNull
    public final AppCompatImageView ivPingWifi;

    @NonNull
    public final ServerListUIView serverList;

    @NonNull
    public final RLinearLayout cardContainer;

    @NonNull
    public final RLinearLayout preinstallInfo;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final AppCompatTextView androidText;

    @NonNull
    public final AppCompatTextView coreText;

    @NonNull
    public final AppCompatTextView tvPingValue;

    @NonNull
    public final AppCompatTextView ramText;

    @NonNull
    public final AppCompatTextView romText;

    public CustomPageBinding(@NonNull RLinearLayout rootView,
                             @NonNull RLinearLayout btnSearch,
                             @NonNull RLinearLayout btnSearchCircle,
                             @NonNull AppCompatImageView ivPingWifi,
                             @NonNull ServerListUIView serverList,
                             @NonNull RLinearLayout cardContainer,
                             @NonNull RLinearLayout preinstallInfo,
                             @NonNull RecyclerView gameList,
                             @NonNull AppCompatTextView androidText,
                             @NonNull AppCompatTextView coreText,
                             @NonNull AppCompatTextView tvPingValue,
                             @NonNull AppCompatTextView ramText,
                             @NonNull AppCompatTextView romText) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.btnSearchCircle = btnSearchCircle;
        this.ivPingWifi = ivPingWifi;
        this.serverList = serverList;
        this.cardContainer = cardContainer;
        this.preinstallInfo = preinstallInfo;
        this.gameList = gameList;
        this.androidText = androidText;
        this.coreText = coreText;
        this.tvPingValue = tvPingValue;
        this.ramText = ramText;
        this.romText = romText;
    }

    @Override
    @NonNull
    public final RLinearLayout getRoot() {
        return rootView;
    }
}
