package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of frag_mine, the Mine tab (MineFragment): header with account and avatar, the message
 * and scan entries, the shortcut cards, the multi-open area and the service rows.
 */
public final class MinePageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View mineBar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView uidText;

    @NonNull
    public final AppCompatImageView copyButton;

    @NonNull
    public final RImageView iconHeader;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final FrameLayout scanButton;

    @NonNull
    public final ConstraintLayout messageButton;

    @NonNull
    public final RTextView tvRedDot;

    @NonNull
    public final RConstraintLayout deviceButton;

    @NonNull
    public final RTextView rtvExpireCount;

    @NonNull
    public final RRelativeLayout orderButton;

    @NonNull
    public final RRelativeLayout walletButton;

    @NonNull
    public final RTextView rtvMineWalletTips;

    @NonNull
    public final RConstraintLayout activationButton;

    @NonNull
    public final RRelativeLayout ipProxyButton;

    @NonNull
    public final RRelativeLayout cloudButton;

    @NonNull
    public final RRelativeLayout shareButton;

    @NonNull
    public final RRelativeLayout transferButton;

    @NonNull
    public final RConstraintLayout clMultiContainer;

    @NonNull
    public final AppCompatTextView helpButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RView hintBg;

    @NonNull
    public final AppCompatTextView tvMultiHintText;

    @NonNull
    public final ProgressBar multiLoadProgress;

    @NonNull
    public final RView multiBg;

    @NonNull
    public final RecyclerView rvMultiList;

    @NonNull
    public final MagicIndicator multiIndicator;

    @NonNull
    public final RTextView multiRemove;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final RConstraintLayout customerService;

    @NonNull
    public final RRelativeLayout rlBusinessCooperation;

    @NonNull
    public final RRelativeLayout rlOfficialCommunity;

    @NonNull
    public final RRelativeLayout settingButton;

    @NonNull
    public final RTextView rtvMineSettingTips;

    private MinePageBinding(@NonNull FrameLayout rootView,
            @NonNull View mineBar,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView uidText,
            @NonNull AppCompatImageView copyButton,
            @NonNull RImageView iconHeader,
            @NonNull AppCompatImageView avatar,
            @NonNull FrameLayout scanButton,
            @NonNull ConstraintLayout messageButton,
            @NonNull RTextView tvRedDot,
            @NonNull RConstraintLayout deviceButton,
            @NonNull RTextView rtvExpireCount,
            @NonNull RRelativeLayout orderButton,
            @NonNull RRelativeLayout walletButton,
            @NonNull RTextView rtvMineWalletTips,
            @NonNull RConstraintLayout activationButton,
            @NonNull RRelativeLayout ipProxyButton,
            @NonNull RRelativeLayout cloudButton,
            @NonNull RRelativeLayout shareButton,
            @NonNull RRelativeLayout transferButton,
            @NonNull RConstraintLayout clMultiContainer,
            @NonNull AppCompatTextView helpButton,
            @NonNull AppCompatImageView closeButton,
            @NonNull RView hintBg,
            @NonNull AppCompatTextView tvMultiHintText,
            @NonNull ProgressBar multiLoadProgress,
            @NonNull RView multiBg,
            @NonNull RecyclerView rvMultiList,
            @NonNull MagicIndicator multiIndicator,
            @NonNull RTextView multiRemove,
            @NonNull RTextView actionButton,
            @NonNull RConstraintLayout customerService,
            @NonNull RRelativeLayout rlBusinessCooperation,
            @NonNull RRelativeLayout rlOfficialCommunity,
            @NonNull RRelativeLayout settingButton,
            @NonNull RTextView rtvMineSettingTips) {
        this.rootView = rootView;
        this.mineBar = mineBar;
        this.nameText = nameText;
        this.uidText = uidText;
        this.copyButton = copyButton;
        this.iconHeader = iconHeader;
        this.avatar = avatar;
        this.scanButton = scanButton;
        this.messageButton = messageButton;
        this.tvRedDot = tvRedDot;
        this.deviceButton = deviceButton;
        this.rtvExpireCount = rtvExpireCount;
        this.orderButton = orderButton;
        this.walletButton = walletButton;
        this.rtvMineWalletTips = rtvMineWalletTips;
        this.activationButton = activationButton;
        this.ipProxyButton = ipProxyButton;
        this.cloudButton = cloudButton;
        this.shareButton = shareButton;
        this.transferButton = transferButton;
        this.clMultiContainer = clMultiContainer;
        this.helpButton = helpButton;
        this.closeButton = closeButton;
        this.hintBg = hintBg;
        this.tvMultiHintText = tvMultiHintText;
        this.multiLoadProgress = multiLoadProgress;
        this.multiBg = multiBg;
        this.rvMultiList = rvMultiList;
        this.multiIndicator = multiIndicator;
        this.multiRemove = multiRemove;
        this.actionButton = actionButton;
        this.customerService = customerService;
        this.rlBusinessCooperation = rlBusinessCooperation;
        this.rlOfficialCommunity = rlOfficialCommunity;
        this.settingButton = settingButton;
        this.rtvMineSettingTips = rtvMineSettingTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every bound view under rootView; throws a NullPointerException naming the first id
     * that is missing.
     */
    @NonNull
    public static MinePageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.mine_bar;
            View mineBar = ViewBindings.findChildViewById(rootView, id);
            if (mineBar == null) {
                break missingId;
            }

            id = R.id.account;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            AppCompatTextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }

            id = R.id.copy_iv;
            AppCompatImageView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.icon_header;
            RImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
            if (iconHeader == null) {
                break missingId;
            }

            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fl_scan;
            FrameLayout scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.fl_message;
            ConstraintLayout messageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageButton == null) {
                break missingId;
            }

            id = R.id.tvRedDot;
            RTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }

            id = R.id.rl_my_device;
            RConstraintLayout deviceButton = ViewBindings.findChildViewById(rootView, id);
            if (deviceButton == null) {
                break missingId;
            }

            id = R.id.rtv_expire_count;
            RTextView rtvExpireCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvExpireCount == null) {
                break missingId;
            }

            id = R.id.rl_my_pay;
            RRelativeLayout orderButton = ViewBindings.findChildViewById(rootView, id);
            if (orderButton == null) {
                break missingId;
            }

            id = R.id.rl_wallet;
            RRelativeLayout walletButton = ViewBindings.findChildViewById(rootView, id);
            if (walletButton == null) {
                break missingId;
            }

            id = R.id.rtv_mine_wallet_tips;
            RTextView rtvMineWalletTips = ViewBindings.findChildViewById(rootView, id);
            if (rtvMineWalletTips == null) {
                break missingId;
            }

            id = R.id.rcl_redemption_code;
            RConstraintLayout activationButton = ViewBindings.findChildViewById(rootView, id);
            if (activationButton == null) {
                break missingId;
            }

            id = R.id.rl_ip_proxy;
            RRelativeLayout ipProxyButton = ViewBindings.findChildViewById(rootView, id);
            if (ipProxyButton == null) {
                break missingId;
            }

            id = R.id.rl_file_upload;
            RRelativeLayout cloudButton = ViewBindings.findChildViewById(rootView, id);
            if (cloudButton == null) {
                break missingId;
            }

            id = R.id.rl_device_share;
            RRelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.rl_device_transfer;
            RRelativeLayout transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }

            id = R.id.cl_multi_container;
            RConstraintLayout clMultiContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMultiContainer == null) {
                break missingId;
            }

            id = R.id.multi_question_text;
            AppCompatTextView helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hint_bg;
            RView hintBg = ViewBindings.findChildViewById(rootView, id);
            if (hintBg == null) {
                break missingId;
            }

            id = R.id.tv_multi_hint_text;
            AppCompatTextView tvMultiHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiHintText == null) {
                break missingId;
            }

            id = R.id.multi_load_progress;
            ProgressBar multiLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (multiLoadProgress == null) {
                break missingId;
            }

            id = R.id.multi_bg;
            RView multiBg = ViewBindings.findChildViewById(rootView, id);
            if (multiBg == null) {
                break missingId;
            }

            id = R.id.rv_multi_list;
            RecyclerView rvMultiList = ViewBindings.findChildViewById(rootView, id);
            if (rvMultiList == null) {
                break missingId;
            }

            id = R.id.multi_indicator;
            MagicIndicator multiIndicator = ViewBindings.findChildViewById(rootView, id);
            if (multiIndicator == null) {
                break missingId;
            }

            id = R.id.multi_remove;
            RTextView multiRemove = ViewBindings.findChildViewById(rootView, id);
            if (multiRemove == null) {
                break missingId;
            }

            id = R.id.multi_add;
            RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.rl_online_service;
            RConstraintLayout customerService = ViewBindings.findChildViewById(rootView, id);
            if (customerService == null) {
                break missingId;
            }

            id = R.id.rl_business_cooperation;
            RRelativeLayout rlBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
            if (rlBusinessCooperation == null) {
                break missingId;
            }

            id = R.id.rl_official_community;
            RRelativeLayout rlOfficialCommunity = ViewBindings.findChildViewById(rootView, id);
            if (rlOfficialCommunity == null) {
                break missingId;
            }

            id = R.id.rl_setting;
            RRelativeLayout settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.rtv_mine_setting_tips;
            RTextView rtvMineSettingTips = ViewBindings.findChildViewById(rootView, id);
            if (rtvMineSettingTips == null) {
                break missingId;
            }

            return new MinePageBinding((FrameLayout) rootView, mineBar, nameText, uidText, copyButton, iconHeader, avatar, scanButton, messageButton, tvRedDot, deviceButton, rtvExpireCount, orderButton, walletButton, rtvMineWalletTips, activationButton, ipProxyButton, cloudButton, shareButton, transferButton, clMultiContainer, helpButton, closeButton, hintBg, tvMultiHintText, multiLoadProgress, multiBg, rvMultiList, multiIndicator, multiRemove, actionButton, customerService, rlBusinessCooperation, rlOfficialCommunity, settingButton, rtvMineSettingTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
