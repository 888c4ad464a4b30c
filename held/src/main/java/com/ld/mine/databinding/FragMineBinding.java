/*
 * Holds typed references to the views that the frag_mine layout must contain, so screen code reads
 * fields instead of searching the tree itself. The inflate methods build the view tree and hand
 * its root to bind. bind looks up each required id under that root in a fixed order and, only when
 * every lookup succeeds, passes the views to the constructor, which stores them in public final
 * fields. If any lookup comes back null, bind stops at that id and throws a NullPointerException
 * naming it, so no binding object exists with a missing view. getRoot returns the outer
 * FrameLayout, which callers attach or return as the screen's content.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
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
 * Implements ViewBinding, whose getRoot contract is narrowed here to FrameLayout. Every field is
 * final and set once in the constructor, so one binding always points at the single view tree it
 * was built from. A second inflate produces new views and needs a new binding.
 */
public final class FragMineBinding implements ViewBinding {

    /**
     * Root of the inflated tree. bind casts the view it is given to FrameLayout, so a layout whose
     * top element is another class fails in bind with ClassCastException rather than here.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView account;

    @NonNull
    public final AppCompatImageView aivExpireArrow;

    /**
     * Barrier is a ConstraintLayout helper whose position follows the edges of the views it
     * references. It is still looked up like any other view, so removing it from the layout makes
     * bind throw even if no code ever touches this field.
     */
    @NonNull
    public final Barrier barrierMsgHori;

    @NonNull
    public final Barrier barrierMsgVer;

    @NonNull
    public final RConstraintLayout clMultiContainer;

    @NonNull
    public final AppCompatImageView copyIv;

    @NonNull
    public final ConstraintLayout flMessage;

    @NonNull
    public final FrameLayout flScan;

    @NonNull
    public final AppCompatImageView fragMineWalletRight;

    /**
     * Group is a ConstraintLayout helper that applies its visibility to each view it references.
     * Toggling this one field shows or hides all of them together, instead of each view being
     * changed separately.
     */
    @NonNull
    public final Group groupExpireTip;

    /**
     * RView and the other R-prefixed types come from the imported widget library. This class only
     * stores them and calls none of their own methods.
     */
    @NonNull
    public final RView hintBg;

    @NonNull
    public final RImageView iconHeader;

    @NonNull
    public final AppCompatImageView image2;

    @NonNull
    public final AppCompatImageView ivBusinessCooperation;

    @NonNull
    public final AppCompatImageView ivBusinessCooperationMore;

    @NonNull
    public final AppCompatImageView ivDevice;

    @NonNull
    public final AppCompatImageView ivDiscordCommunity;

    @NonNull
    public final AppCompatImageView ivDiscordCommunityMore;

    @NonNull
    public final AppCompatImageView ivFragSettingMore;

    @NonNull
    public final AppCompatImageView ivIpProxy;

    @NonNull
    public final AppCompatImageView ivMessage;

    @NonNull
    public final AppCompatImageView ivMineDeviceMore;

    @NonNull
    public final AppCompatImageView ivOnlineService;

    @NonNull
    public final AppCompatImageView ivOnlineServiceMore;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivRecordMore;

    @NonNull
    public final AppCompatImageView ivRedemptionCode;

    @NonNull
    public final AppCompatImageView ivRedemptionCodeMore;

    @NonNull
    public final AppCompatImageView ivScan;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivWallet;

    /**
     * Declared as plain View, so the lookup in bind accepts any view class under this id. Code
     * using the field gets only View methods unless it casts.
     */
    @NonNull
    public final View line;

    /**
     * Also plain View, with the same effect as the field above: any element type under this id
     * satisfies bind.
     */
    @NonNull
    public final View mineBar;

    /**
     * The scrolling container found in the tree. This class does not read or change its scroll
     * position.
     */
    @NonNull
    public final NestedScrollView mineScroll;

    @NonNull
    public final RTextView multiAdd;

    /**
     * Three more Barrier helpers. Like the message barriers above, they are required by bind even
     * though they are layout-only positioning aids.
     */
    @NonNull
    public final Barrier multiBarrier;

    @NonNull
    public final Barrier multiBarrierVerticalLeft;

    @NonNull
    public final Barrier multiBarrierVerticalRight;

    @NonNull
    public final RView multiBg;

    /**
     * Indicator widget from the imported MagicIndicator library. The binding only finds it;
     * nothing here gives it a navigator or connects it to any other view.
     */
    @NonNull
    public final MagicIndicator multiIndicator;

    /**
     * Looked up as ProgressBar, so a layout element of a different class under this id fails the
     * typed assignment in bind.
     */
    @NonNull
    public final ProgressBar multiLoadProgress;

    @NonNull
    public final AppCompatTextView multiQuestionText;

    @NonNull
    public final RTextView multiRemove;

    @NonNull
    public final RConstraintLayout rclRedemptionCode;

    @NonNull
    public final RRelativeLayout rlBusinessCooperation;

    @NonNull
    public final RRelativeLayout rlDiscordCommunity;

    @NonNull
    public final ConstraintLayout rlHead;

    @NonNull
    public final RRelativeLayout rlIpProxy;

    @NonNull
    public final RConstraintLayout rlMyDevice;

    @NonNull
    public final RRelativeLayout rlMyPay;

    @NonNull
    public final RConstraintLayout rlOnlineService;

    @NonNull
    public final RRelativeLayout rlSetting;

    @NonNull
    public final RRelativeLayout rlWallet;

    @NonNull
    public final RTextView rtvExpireCount;

    @NonNull
    public final RTextView rtvExpireTipText;

    @NonNull
    public final RTextView rtvMineSettingTips;

    @NonNull
    public final RTextView rtvMineWalletTips;

    /**
     * The binding sets no adapter or layout manager on this list. Whatever fills it must do so
     * after bind returns.
     */
    @NonNull
    public final RecyclerView rvMultiList;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView tvMultiHintText;

    @NonNull
    public final RTextView tvOnlineServiceTime;

    @NonNull
    public final RTextView tvOnlineServiceTitle;

    @NonNull
    public final AppCompatTextView tvPhone;

    /**
     * Its id, tvRedDot, is written in camel case in the lookup, unlike the snake_case ids beside
     * it. Renaming the id in the layout therefore means changing that exact constant in bind.
     */
    @NonNull
    public final RTextView tvRedDot;

    @NonNull
    public final RTextView walletTv;

    /**
     * Stores each argument unchanged and performs no lookups or null checks of its own. A caller
     * other than bind must therefore supply views from one inflated tree. The parameter order
     * matches the argument order of bind's final call, so adding a view means changing the field,
     * this signature, its assignment, the lookup and that call together.
     */
    public FragMineBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView account,
                            @NonNull AppCompatImageView aivExpireArrow, @NonNull Barrier barrierMsgHori,
                            @NonNull Barrier barrierMsgVer, @NonNull RConstraintLayout clMultiContainer,
                            @NonNull AppCompatImageView copyIv, @NonNull ConstraintLayout flMessage,
                            @NonNull FrameLayout flScan, @NonNull AppCompatImageView fragMineWalletRight,
                            @NonNull Group groupExpireTip, @NonNull RView hintBg, @NonNull RImageView iconHeader,
                            @NonNull AppCompatImageView image2, @NonNull AppCompatImageView ivBusinessCooperation,
                            @NonNull AppCompatImageView ivBusinessCooperationMore, @NonNull AppCompatImageView ivDevice,
                            @NonNull AppCompatImageView ivDiscordCommunity, @NonNull AppCompatImageView ivDiscordCommunityMore,
                            @NonNull AppCompatImageView ivFragSettingMore, @NonNull AppCompatImageView ivIpProxy,
                            @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivMineDeviceMore,
                            @NonNull AppCompatImageView ivOnlineService, @NonNull AppCompatImageView ivOnlineServiceMore,
                            @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivRecordMore,
                            @NonNull AppCompatImageView ivRedemptionCode, @NonNull AppCompatImageView ivRedemptionCodeMore,
                            @NonNull AppCompatImageView ivScan, @NonNull AppCompatImageView ivSetting,
                            @NonNull AppCompatImageView ivWallet, @NonNull View line, @NonNull View mineBar,
                            @NonNull NestedScrollView mineScroll, @NonNull RTextView multiAdd, @NonNull Barrier multiBarrier,
                            @NonNull Barrier multiBarrierVerticalLeft, @NonNull Barrier multiBarrierVerticalRight,
                            @NonNull RView multiBg, @NonNull MagicIndicator multiIndicator,
                            @NonNull ProgressBar multiLoadProgress, @NonNull AppCompatTextView multiQuestionText,
                            @NonNull RTextView multiRemove, @NonNull RConstraintLayout rclRedemptionCode,
                            @NonNull RRelativeLayout rlBusinessCooperation, @NonNull RRelativeLayout rlDiscordCommunity,
                            @NonNull ConstraintLayout rlHead, @NonNull RRelativeLayout rlIpProxy,
                            @NonNull RConstraintLayout rlMyDevice, @NonNull RRelativeLayout rlMyPay,
                            @NonNull RConstraintLayout rlOnlineService, @NonNull RRelativeLayout rlSetting,
                            @NonNull RRelativeLayout rlWallet, @NonNull RTextView rtvExpireCount,
                            @NonNull RTextView rtvExpireTipText, @NonNull RTextView rtvMineSettingTips,
                            @NonNull RTextView rtvMineWalletTips, @NonNull RecyclerView rvMultiList,
                            @NonNull AppCompatTextView text2, @NonNull AppCompatTextView tvMultiHintText,
                            @NonNull RTextView tvOnlineServiceTime, @NonNull RTextView tvOnlineServiceTitle,
                            @NonNull AppCompatTextView tvPhone, @NonNull RTextView tvRedDot,
                            @NonNull RTextView walletTv) {
        // Each line copies one parameter into the final field of the same name. No view is wrapped
        // or copied, so the fields refer to the very objects in the inflated tree.
        this.rootView = rootView;
        this.account = account;
        this.aivExpireArrow = aivExpireArrow;
        this.barrierMsgHori = barrierMsgHori;
        this.barrierMsgVer = barrierMsgVer;
        this.clMultiContainer = clMultiContainer;
        this.copyIv = copyIv;
        this.flMessage = flMessage;
        this.flScan = flScan;
        this.fragMineWalletRight = fragMineWalletRight;
        this.groupExpireTip = groupExpireTip;
        this.hintBg = hintBg;
        this.iconHeader = iconHeader;
        this.image2 = image2;
        this.ivBusinessCooperation = ivBusinessCooperation;
        this.ivBusinessCooperationMore = ivBusinessCooperationMore;
        this.ivDevice = ivDevice;
        this.ivDiscordCommunity = ivDiscordCommunity;
        this.ivDiscordCommunityMore = ivDiscordCommunityMore;
        this.ivFragSettingMore = ivFragSettingMore;
        this.ivIpProxy = ivIpProxy;
        this.ivMessage = ivMessage;
        this.ivMineDeviceMore = ivMineDeviceMore;
        this.ivOnlineService = ivOnlineService;
        this.ivOnlineServiceMore = ivOnlineServiceMore;
        this.ivRecord = ivRecord;
        this.ivRecordMore = ivRecordMore;
        this.ivRedemptionCode = ivRedemptionCode;
        this.ivRedemptionCodeMore = ivRedemptionCodeMore;
        this.ivScan = ivScan;
        this.ivSetting = ivSetting;
        this.ivWallet = ivWallet;
        this.line = line;
        this.mineBar = mineBar;
        this.mineScroll = mineScroll;
        this.multiAdd = multiAdd;
        this.multiBarrier = multiBarrier;
        this.multiBarrierVerticalLeft = multiBarrierVerticalLeft;
        this.multiBarrierVerticalRight = multiBarrierVerticalRight;
        this.multiBg = multiBg;
        this.multiIndicator = multiIndicator;
        this.multiLoadProgress = multiLoadProgress;
        this.multiQuestionText = multiQuestionText;
        this.multiRemove = multiRemove;
        this.rclRedemptionCode = rclRedemptionCode;
        this.rlBusinessCooperation = rlBusinessCooperation;
        this.rlDiscordCommunity = rlDiscordCommunity;
        this.rlHead = rlHead;
        this.rlIpProxy = rlIpProxy;
        this.rlMyDevice = rlMyDevice;
        this.rlMyPay = rlMyPay;
        this.rlOnlineService = rlOnlineService;
        this.rlSetting = rlSetting;
        this.rlWallet = rlWallet;
        this.rtvExpireCount = rtvExpireCount;
        this.rtvExpireTipText = rtvExpireTipText;
        this.rtvMineSettingTips = rtvMineSettingTips;
        this.rtvMineWalletTips = rtvMineWalletTips;
        this.rvMultiList = rvMultiList;
        this.text2 = text2;
        this.tvMultiHintText = tvMultiHintText;
        this.tvOnlineServiceTime = tvOnlineServiceTime;
        this.tvOnlineServiceTitle = tvOnlineServiceTitle;
        this.tvPhone = tvPhone;
        this.tvRedDot = tvRedDot;
        this.walletTv = walletTv;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type. Callers therefore
     * get FrameLayout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root on every call; nothing is inflated again here.
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching. LayoutInflater then has no parent from
     * which to build LayoutParams, so the root element's layout attributes are not applied until
     * the caller adds the view somewhere.
     */
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch in the
        // three-argument form is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds it. Passing attachToParent as true
     * with a null parent reaches parent.addView on a null reference, so that combination requires
     * a non-null parent.
     */
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed so LayoutInflater can build matching LayoutParams for the root.
        // attachToRoot stays false because attaching inside inflate would make it return the
        // parent instead of the inflated root. bind would then cast and search the parent rather
        // than this layout.
        View root = inflater.inflate(R.layout.frag_mine, parent, false);
        // Attaching is done by hand after inflating, which keeps root pointing at the layout's own
        // top view whatever the flag is.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If bind throws, the root has already been added to the
        // parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView and builds the binding, or throws naming the
     * first id not found. It is also usable on a tree inflated by other means, such as a view
     * already created by a fragment, as long as it is this layout's root.
     */
    @NonNull
    public static FragMineBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value is still readable after a break.
        // That value is the id whose lookup failed.
        int id;
        // Labeled block used as an early exit. Any null lookup breaks out to the error code below
        // the block, and the successful path returns from inside it. The label shares its name
        // with the String local further down, which Java allows because labels and variables have
        // separate namespaces.
        missingId:
        {
            // Each step records the id first and then looks it up, so a break always leaves id
            // holding the id just tried.
            id = R.id.account;
            // findChildViewById is generic, so its result is assigned directly to the declared
            // class. A view of another class under this id throws ClassCastException at the
            // assignment rather than returning null.
            AppCompatTextView account = ViewBindings.findChildViewById(rootView, id);
            // A null here means the id is absent from the searched tree. The break skips every
            // remaining lookup, so only the first missing id in this order is reported.
            if (account == null) {
                break missingId;
            }

            id = R.id.aiv_expire_arrow;
            AppCompatImageView aivExpireArrow = ViewBindings.findChildViewById(rootView, id);
            if (aivExpireArrow == null) {
                break missingId;
            }

            id = R.id.barrier_msg_hori;
            Barrier barrierMsgHori = ViewBindings.findChildViewById(rootView, id);
            if (barrierMsgHori == null) {
                break missingId;
            }

            id = R.id.barrier_msg_ver;
            Barrier barrierMsgVer = ViewBindings.findChildViewById(rootView, id);
            if (barrierMsgVer == null) {
                break missingId;
            }

            id = R.id.cl_multi_container;
            RConstraintLayout clMultiContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMultiContainer == null) {
                break missingId;
            }

            // Example: if copy_iv were missing, the five lookups before it succeed, id becomes
            // R.id.copy_iv, this check breaks, and the thrown message names copy_iv even if views
            // later in the order are missing too.
            id = R.id.copy_iv;
            AppCompatImageView copyIv = ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = R.id.fl_message;
            ConstraintLayout flMessage = ViewBindings.findChildViewById(rootView, id);
            if (flMessage == null) {
                break missingId;
            }

            id = R.id.fl_scan;
            FrameLayout flScan = ViewBindings.findChildViewById(rootView, id);
            if (flScan == null) {
                break missingId;
            }

            id = R.id.frag_mine_wallet_right;
            AppCompatImageView fragMineWalletRight = ViewBindings.findChildViewById(rootView, id);
            if (fragMineWalletRight == null) {
                break missingId;
            }

            // Helper objects such as Barrier and Group are found through the same search as
            // ordinary views, so their ids must be present in the layout for binding to succeed.
            id = R.id.group_expire_tip;
            Group groupExpireTip = ViewBindings.findChildViewById(rootView, id);
            if (groupExpireTip == null) {
                break missingId;
            }

            id = R.id.hint_bg;
            RView hintBg = ViewBindings.findChildViewById(rootView, id);
            if (hintBg == null) {
                break missingId;
            }

            id = R.id.icon_header;
            RImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
            if (iconHeader == null) {
                break missingId;
            }

            id = R.id.image2;
            AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.iv_business_cooperation;
            AppCompatImageView ivBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessCooperation == null) {
                break missingId;
            }

            id = R.id.iv_business_cooperation_more;
            AppCompatImageView ivBusinessCooperationMore = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessCooperationMore == null) {
                break missingId;
            }

            id = R.id.iv_device;
            AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_discord_community;
            AppCompatImageView ivDiscordCommunity = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscordCommunity == null) {
                break missingId;
            }

            id = R.id.iv_discord_community_more;
            AppCompatImageView ivDiscordCommunityMore = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscordCommunityMore == null) {
                break missingId;
            }

            id = R.id.iv_frag_setting_more;
            AppCompatImageView ivFragSettingMore = ViewBindings.findChildViewById(rootView, id);
            if (ivFragSettingMore == null) {
                break missingId;
            }

            id = R.id.iv_ip_proxy;
            AppCompatImageView ivIpProxy = ViewBindings.findChildViewById(rootView, id);
            if (ivIpProxy == null) {
                break missingId;
            }

            id = R.id.iv_message;
            AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_mine_device_more;
            AppCompatImageView ivMineDeviceMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMineDeviceMore == null) {
                break missingId;
            }

            id = R.id.iv_online_service;
            AppCompatImageView ivOnlineService = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineService == null) {
                break missingId;
            }

            id = R.id.iv_online_service_more;
            AppCompatImageView ivOnlineServiceMore = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineServiceMore == null) {
                break missingId;
            }

            id = R.id.iv_record;
            AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.iv_record_more;
            AppCompatImageView ivRecordMore = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordMore == null) {
                break missingId;
            }

            id = R.id.iv_redemption_code;
            AppCompatImageView ivRedemptionCode = ViewBindings.findChildViewById(rootView, id);
            if (ivRedemptionCode == null) {
                break missingId;
            }

            id = R.id.iv_redemption_code_more;
            AppCompatImageView ivRedemptionCodeMore = ViewBindings.findChildViewById(rootView, id);
            if (ivRedemptionCodeMore == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_wallet;
            AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivWallet == null) {
                break missingId;
            }

            // Typed as View, so any element with this id passes the assignment. Only a truly
            // absent id triggers the break.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mine_bar;
            View mineBar = ViewBindings.findChildViewById(rootView, id);
            if (mineBar == null) {
                break missingId;
            }

            // Same lookup-then-break pattern. The order of these steps decides which missing id is
            // reported first, not whether binding succeeds.
            id = R.id.mine_scroll;
            NestedScrollView mineScroll = ViewBindings.findChildViewById(rootView, id);
            if (mineScroll == null) {
                break missingId;
            }

            id = R.id.multi_add;
            RTextView multiAdd = ViewBindings.findChildViewById(rootView, id);
            if (multiAdd == null) {
                break missingId;
            }

            id = R.id.multi_barrier;
            Barrier multiBarrier = ViewBindings.findChildViewById(rootView, id);
            if (multiBarrier == null) {
                break missingId;
            }

            id = R.id.multi_barrier_vertical_left;
            Barrier multiBarrierVerticalLeft = ViewBindings.findChildViewById(rootView, id);
            if (multiBarrierVerticalLeft == null) {
                break missingId;
            }

            id = R.id.multi_barrier_vertical_right;
            Barrier multiBarrierVerticalRight = ViewBindings.findChildViewById(rootView, id);
            if (multiBarrierVerticalRight == null) {
                break missingId;
            }

            id = R.id.multi_bg;
            RView multiBg = ViewBindings.findChildViewById(rootView, id);
            if (multiBg == null) {
                break missingId;
            }

            // A view from the imported indicator library goes through the same generic lookup. Its
            // class must match MagicIndicator or the assignment throws.
            id = R.id.multi_indicator;
            MagicIndicator multiIndicator = ViewBindings.findChildViewById(rootView, id);
            if (multiIndicator == null) {
                break missingId;
            }

            id = R.id.multi_load_progress;
            ProgressBar multiLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (multiLoadProgress == null) {
                break missingId;
            }

            id = R.id.multi_question_text;
            AppCompatTextView multiQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (multiQuestionText == null) {
                break missingId;
            }

            id = R.id.multi_remove;
            RTextView multiRemove = ViewBindings.findChildViewById(rootView, id);
            if (multiRemove == null) {
                break missingId;
            }

            id = R.id.rcl_redemption_code;
            RConstraintLayout rclRedemptionCode = ViewBindings.findChildViewById(rootView, id);
            if (rclRedemptionCode == null) {
                break missingId;
            }

            id = R.id.rl_business_cooperation;
            RRelativeLayout rlBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
            if (rlBusinessCooperation == null) {
                break missingId;
            }

            id = R.id.rl_discord_community;
            RRelativeLayout rlDiscordCommunity = ViewBindings.findChildViewById(rootView, id);
            if (rlDiscordCommunity == null) {
                break missingId;
            }

            id = R.id.rl_head;
            ConstraintLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_ip_proxy;
            RRelativeLayout rlIpProxy = ViewBindings.findChildViewById(rootView, id);
            if (rlIpProxy == null) {
                break missingId;
            }

            id = R.id.rl_my_device;
            RConstraintLayout rlMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlMyDevice == null) {
                break missingId;
            }

            id = R.id.rl_my_pay;
            RRelativeLayout rlMyPay = ViewBindings.findChildViewById(rootView, id);
            if (rlMyPay == null) {
                break missingId;
            }

            id = R.id.rl_online_service;
            RConstraintLayout rlOnlineService = ViewBindings.findChildViewById(rootView, id);
            if (rlOnlineService == null) {
                break missingId;
            }

            id = R.id.rl_setting;
            RRelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlSetting == null) {
                break missingId;
            }

            id = R.id.rl_wallet;
            RRelativeLayout rlWallet = ViewBindings.findChildViewById(rootView, id);
            if (rlWallet == null) {
                break missingId;
            }

            id = R.id.rtv_expire_count;
            RTextView rtvExpireCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvExpireCount == null) {
                break missingId;
            }

            id = R.id.rtv_expire_tip_text;
            RTextView rtvExpireTipText = ViewBindings.findChildViewById(rootView, id);
            if (rtvExpireTipText == null) {
                break missingId;
            }

            id = R.id.rtv_mine_setting_tips;
            RTextView rtvMineSettingTips = ViewBindings.findChildViewById(rootView, id);
            if (rtvMineSettingTips == null) {
                break missingId;
            }

            id = R.id.rtv_mine_wallet_tips;
            RTextView rtvMineWalletTips = ViewBindings.findChildViewById(rootView, id);
            if (rtvMineWalletTips == null) {
                break missingId;
            }

            // The list is only located here. Its contents and behavior are configured by whatever
            // code holds the binding.
            id = R.id.rv_multi_list;
            RecyclerView rvMultiList = ViewBindings.findChildViewById(rootView, id);
            if (rvMultiList == null) {
                break missingId;
            }

            id = R.id.text2;
            AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tv_multi_hint_text;
            AppCompatTextView tvMultiHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiHintText == null) {
                break missingId;
            }

            id = R.id.tv_online_service_time;
            RTextView tvOnlineServiceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineServiceTime == null) {
                break missingId;
            }

            id = R.id.tv_online_service_title;
            RTextView tvOnlineServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineServiceTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // Uses the camel-case id tvRedDot exactly as declared in the layout, so this lookup
            // has to change whenever that id is renamed.
            id = R.id.tvRedDot;
            RTextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }

            // The last of 65 lookups. Reaching the line after its check means every required id
            // was found.
            id = R.id.wallet_tv;
            RTextView walletTv = ViewBindings.findChildViewById(rootView, id);
            if (walletTv == null) {
                break missingId;
            }

            // Reached only when all 65 lookups succeeded. The root cast to FrameLayout happens
            // here, after the searches, so a wrong root class surfaces only once all ids are
            // confirmed. The arguments must stay in the constructor's parameter order; several
            // share a class, so a swap would still compile and silently bind the wrong views.
            return new FragMineBinding((FrameLayout) rootView, account, aivExpireArrow,
                    barrierMsgHori, barrierMsgVer, clMultiContainer, copyIv, flMessage, flScan,
                    fragMineWalletRight, groupExpireTip, hintBg, iconHeader, image2,
                    ivBusinessCooperation, ivBusinessCooperationMore, ivDevice, ivDiscordCommunity,
                    ivDiscordCommunityMore, ivFragSettingMore, ivIpProxy, ivMessage,
                    ivMineDeviceMore, ivOnlineService, ivOnlineServiceMore, ivRecord, ivRecordMore,
                    ivRedemptionCode, ivRedemptionCodeMore, ivScan, ivSetting, ivWallet, line,
                    mineBar, mineScroll, multiAdd, multiBarrier, multiBarrierVerticalLeft,
                    multiBarrierVerticalRight, multiBg, multiIndicator, multiLoadProgress,
                    multiQuestionText, multiRemove, rclRedemptionCode, rlBusinessCooperation,
                    rlDiscordCommunity, rlHead, rlIpProxy, rlMyDevice, rlMyPay, rlOnlineService,
                    rlSetting, rlWallet, rtvExpireCount, rtvExpireTipText, rtvMineSettingTips,
                    rtvMineWalletTips, rvMultiList, text2, tvMultiHintText, tvOnlineServiceTime,
                    tvOnlineServiceTitle, tvPhone, tvRedDot, walletTv);
        }
        // Reached only through a break, with id still holding the failing constant.
        // getResourceName turns it into the readable package:type/entry form, for example a name
        // ending in id/copy_iv, instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resolved name appended. Callers of bind and
        // inflate see this when the layout lacks a required id, and no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
