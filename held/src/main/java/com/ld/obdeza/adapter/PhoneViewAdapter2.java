/*
 * Binds device records to card views in a RecyclerView grid and keeps those cards in step with
 * each device's state. A full bind in convert runs in this order: the tip bubble, tablet resizing,
 * then early exits for guide and ad cards, then the status overlay or live preview, and finally
 * the name, card type, remaining time and authorization badge. convertPayloads handles partial
 * refreshes by redoing only the status or preview part. itemWidth and itemHeight are shared by
 * every row: adaptItemSize can rewrite them on tablets, and each preview draw reads them.
 * onViewRecycled cancels pending Glide work before the base class recycles the holder.
 */
package com.ld.obdeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.o00O0OO_2;
import com.blankj.utilcode.util.o0ooOOo;
import com.bumptech.glide.Glide;
import com.ld.base.arch.base.android.AppContextHolder;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.cloudsdk.entity.Size;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.server.ServerManager;
import com.ld.common.utils.ActivityUtil;
import com.ld.common.utils.CardTypeUtil;
import com.ld.common.utils.DeviceInfoStore;
import com.ld.obdeza.R;
import com.ld.obdeza.utils.RemainTimeFormatter;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import storage.KeyValueCache;

import device.DeviceType;

import imageloader.ImageLoader;

import session.UserSession;

public class PhoneViewAdapter2 extends BaseDisposable<PhoneRsp.RecordsBean> {

    /**
     * Card size in pixels. It starts as 252x448 dp, which is 9:16, and on tablets it is replaced
     * on every bind. Because it is shared adapter state, the last adaptItemSize call decides the
     * size used by later drawPreview calls, including those from convertPayloads.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Uid of the current user, compared against each record's lender uid when the authorization
     * badge is chosen. It stays -1 until setCurrentUid is called.
     */
    public int currentUid = -1;
    public final int spacing = 50;

    /**
     * Filled with 360x640 in the constructor, which is the same 9:16 ratio as the card size.
     */
    public final Size designSize = new Size();

    /**
     * Both setData and this method end in the base setData, so a new collection goes through one
     * path.
     */
    public void setDataInternal(@Nullable Collection<? extends PhoneRsp.RecordsBean> data, boolean notify) {
        super.setData(data);
    }

    public PhoneViewAdapter2() {
        super(R.layout.item_phone_view);
        // The application context is used here because no item view exists yet to supply one.
        AppContextHolder.Companion companion = AppContextHolder.Companion;
        itemWidth = AutoSizeUtils.dp2px(companion.getContext(), 252);
        itemHeight = AutoSizeUtils.dp2px(companion.getContext(), 448);
        // These ids are registered so the base adapter's child-click listener fires for the exit
        // button, the bottom bar and the maintenance overlay, and not only for whole-item clicks.
        addChildClickViewIds(R.id.exit, R.id.rl_bottom, R.id.maintenance_container);
        this.designSize.width = 360;
        this.designSize.height = 640;
    }

    @Override
    public void setData(@Nullable Collection<? extends PhoneRsp.RecordsBean> data) {
        setDataInternal(data, false);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // Writes the current adapter position back onto the bean, so it is refreshed whenever the
        // row is rebound after a move.
        item.position = helper.getLayoutPosition();
        RTextView phoneDeviceName = helper.getView(R.id.name);
        ImageView vip = helper.getView(R.id.vip);
        ScreenImageView img = helper.getView(R.id.img);
        TextView tipTitle = helper.getView(R.id.tip_title_tv);
        TextView tipSubTitle = helper.getView(R.id.tip_subtitle_tv);
        TextView tipSubTitle2 = helper.getView(R.id.tip_subtitle2_tv);
        TextView addDevice = helper.getView(R.id.tv_add_device);
        // Tags the preview image with the position it is bound to; rebinding a recycled holder
        // overwrites this tag.
        img.setTag(R.id.glide_key_id, helper.getLayoutPosition());

        RRelativeLayout rlBottom = helper.getView(R.id.rl_bottom);
        RConstraintLayout maintenanceContainer = helper.getView(R.id.maintenance_container);
        // Holders are recycled, so the maintenance overlay is hidden up front. Only the LDYun
        // branch further down can show it again.
        helper.setGone(R.id.maintenance_container, true);

        TextView tvHomeTips = helper.getView(R.id.tv_home_tips);
        ConstraintLayout clHomeTips = helper.getView(R.id.cl_home_tips);
        View viewHomeTipsArrow = helper.getView(R.id.view_home_tips_arrow);

        final boolean isShow = KeyValueCache.getInstance().getBoolean("home_setting_tips", true);
        // remainTime is in minutes, as the later /60/24 day conversion shows, so 1440 is one day.
        // A value of 1439 counts as renewal; 1440 does not.
        boolean isRenewal = item.remainTime < 1440;

        // The renewal tip takes priority over the general tip, and guide cards never get either
        // one. isShow defaults to true when the key has never been stored.
        if (!item.isGuide && isRenewal && !item.clickRenewBtn) {
            // 虚拟机即将到期的引导文案
            clHomeTips.setVisibility(View.VISIBLE);
            tvHomeTips.setText(com.ld.common.R.string.renew);
            tvHomeTips.setBackgroundResource(R.drawable.bg_home_tips);
            viewHomeTipsArrow.setBackgroundResource(R.drawable.bg_home_tips_arrow);
        } else if (!item.isGuide && isShow) {
            // 默认的常规文案
            clHomeTips.setVisibility(View.VISIBLE);
            tvHomeTips.setText(com.ld.common.R.string.home_tips);
            tvHomeTips.setBackgroundResource(R.drawable.bg_home_tips_normal);
            viewHomeTipsArrow.setBackgroundResource(R.drawable.bg_home_tips_arrow_normal);
        } else {
            clHomeTips.setVisibility(View.GONE);
        }

        // Runs before any early return so that guide and ad cards get the tablet size as well.
        adaptItemSize(helper, item);

        if (item.isGuide) {
            tipTitle.setVisibility(View.GONE);
            tipSubTitle.setVisibility(View.GONE);
            tipSubTitle2.setVisibility(View.GONE);
            vip.setVisibility(View.GONE);
            helper.setVisible(R.id.exit, false);
            rlBottom.setVisibility(View.GONE);
            helper.setGoneWithOldVersion(R.id.rl_authorize, false);
            phoneDeviceName.setVisibility(View.INVISIBLE);
            // Only card positions 0 and 1 set an image. Any other value leaves whatever image the
            // recycled view already held.
            if (item.cardPosition == 0) {
                ImageLoader.loadResource(getContext(),R.drawable.bg_newbie_offer, img);
                addDevice.setVisibility(View.GONE);
            } else if (item.cardPosition == 1) {
                img.setImageResource(0);
                ImageLoader.loadDrawable(img, R.drawable.ic_bg_buy);
                addDevice.setVisibility(View.VISIBLE);
                addDevice.setText(getContext().getString(com.ld.common.R.string.purchase_device));
            }
            // Guide cards stop here, so the name, remaining time and badge code below never runs
            // for them.
            return;
        } else {
            addDevice.setVisibility(View.GONE);
            phoneDeviceName.setVisibility(View.VISIBLE);
        }

        if (item.isAD()) {
            rlBottom.setVisibility(View.GONE);
            phoneDeviceName.setText(item.note);
            ImageLoader.loadUrl(getContext(),item.icon, img);
            helper.setVisible(R.id.exit, true);
            // Ad cards also return early. Their name comes from note and their image from the icon
            // URL, with the exit button shown.
            return;
        } else {
            helper.setVisible(R.id.exit, false);
            rlBottom.setVisibility(View.VISIBLE);
            // The status checks run in a fixed order, so if a record reports more than one state,
            // the first match wins. Each status branch clears bg so a stale preview bitmap is not
            // drawn once the device leaves that state.
            if (item.isResetting()) {
                ImageLoader.loadResource(getContext(),R.mipmap.bg_restart, img);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_reset_status));
                tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_reset_timeout_status));
                tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_reset_timeout_status2));
                tipTitle.setVisibility(View.VISIBLE);
                tipSubTitle.setVisibility(View.VISIBLE);
                tipSubTitle2.setVisibility(View.VISIBLE);
                clearBackground(item);
            } else if (item.isRestarting()) {
                ImageLoader.loadResource(getContext(),R.mipmap.bg_restart, img);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_restart_status));
                tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_restart_timeout_status));
                tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_restart_timeout_status2));
                tipTitle.setVisibility(View.VISIBLE);
                tipSubTitle.setVisibility(View.VISIBLE);
                tipSubTitle2.setVisibility(View.VISIBLE);
                clearBackground(item);
            } else if (item.isDataRecovering()) {
                ImageLoader.loadResource(getContext(),R.mipmap.bg_restore, img);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_optimize_status));
                tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_optimize_timeout_status));
                tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_optimize_timeout_status2));
                tipTitle.setVisibility(View.VISIBLE);
                tipSubTitle.setVisibility(View.VISIBLE);
                tipSubTitle2.setVisibility(View.VISIBLE);
                clearBackground(item);
            } else if (item.isSysMaintaining()) {
                ImageLoader.loadResource(getContext(),R.mipmap.bg_maintain, img);
                if (TextUtils.isEmpty(item.maintainInfo)) {
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_maintain_status));
                } else {
                    tipTitle.setText(item.maintainInfo);
                }
                tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_notice_facebook_status));
                tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_notice_facebook_status2));
                tipTitle.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the first subtitle's space, so the second
                // subtitle stays in the same place as in the other states.
                tipSubTitle.setVisibility(View.INVISIBLE);
                tipSubTitle2.setVisibility(View.VISIBLE);
                clearBackground(item);
            } else if (item.isFaulting()) {
                ImageLoader.loadResource(getContext(),R.mipmap.bg_fault, img);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_device_fail_notice_facebook_status));
                tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_device_fail_sub_notice_facebook_status));
                tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_device_fail_sub_notice_facebook_status2));
                tipTitle.setVisibility(View.VISIBLE);
                tipSubTitle.setVisibility(View.VISIBLE);
                tipSubTitle2.setVisibility(View.VISIBLE);
                clearBackground(item);
            } else {
                tipTitle.setVisibility(View.GONE);
                tipSubTitle.setVisibility(View.GONE);
                tipSubTitle2.setVisibility(View.GONE);
                // The rounded error drawable acts as a placeholder until a preview is drawn over
                // it.
                img.setImageResource(com.ld.common.R.drawable.bg_phone_error_round);
                if (item.isLDYun()) {
                    maintenanceContainer.getHelper().setBackgroundColorNormal(Color.parseColor("#B3000000"));
                    // The overlay and divider are shown only when a maintenance window is coming.
                    // The divider setting may still be replaced by the remaining-time check
                    // further down.
                    helper.setGone(R.id.maintenance_container, !item.isSysMaintainComing());
                    helper.setGone(R.id.viewDivider, !item.isSysMaintainComing());
                    helper.setText(R.id.tv_pv_maintenance_info, com.ld.common.R.string.device_maintaining_tips);
                    if (item.bg == null) {
                        // A missing bitmap is fetched through a utility keyed by uid, an
                        // underscore and deviceId; for example, uid 42 and device 7 give "42_7".
                        // If that lookup also returns null, no preview is drawn and the
                        // placeholder stays.
                        item.bg = com.blankj.utilcode.util.OooOo_2.OooOO0O().OooO0Oo(UserSession.getInstance().getUid() + "_" + item.deviceId);
                    }
                    if (item.bg != null) {
                        drawPreview(item, img, itemWidth, itemHeight, AutoSizeUtils.dp2px(getContext(), 8));
                    }
                }
            }
        }

        // Name fallback order: note, then alias, then the my_device2 string joined to the device
        // id with a dash.
        String deviceName = item.note;
        String alias = item.alias;
        if (TextUtils.isEmpty(deviceName)) {
            if (TextUtils.isEmpty(alias)) {
                deviceName = getContext().getString(com.ld.common.R.string.my_device2) + "-" + item.deviceId;
            } else {
                deviceName = alias;
            }
        }
        phoneDeviceName.setText(deviceName);
        CardTypeUtil.showCardType(item.cardType, vip);
        // Integer division rounds down. For example, 4319 minutes gives 71 hours and then 2 days,
        // which takes the red branch, while 4320 gives exactly 3 days and takes the dark branch.
        int remainDay = (int) (item.remainTime / 60 / 24);
        RBaseHelper rHelper = rlBottom.getHelper();
        if (remainDay < 3) {
            // With less than three days left the divider is always hidden and the bar turns red,
            // whatever maintenance state the record is in.
            helper.setGone(R.id.viewDivider, true);
            rHelper.setBackgroundColorNormal(Color.parseColor("#CCFF3D00"));
        } else {
            helper.setGone(R.id.viewDivider, !item.isSysMaintainComing());
            rHelper.setBackgroundColorNormal(Color.parseColor("#B3000000"));
        }
        TextView remainTime = helper.getView(R.id.remain_time);
        RemainTimeFormatter.setRemainTime(getContext(), remainTime, item.remainTime);

        RLinearLayout rlAuthorize = helper.getView(R.id.rl_authorize);
        ImageView imgAuthorize = helper.getView(R.id.ig_authorize);
        // An authorized record gets the green style. A record that is lent, or that has any lender
        // uid, gets the orange style. If neither applies, the badge keeps its previous look and
        // only its visibility is set below.
        if (DeviceInfoStore.isAuthorized(item.useStatus)) {
            rlAuthorize.getHelper().setBackgroundColorNormal(ContextCompat.getColor(AppContextHolder.getAppContext(), com.ld.common.R.color.color_37D087));
            imgAuthorize.setImageResource(R.mipmap.ic_share_with_friends_new);
            helper.setText(R.id.tv_authorize, getContext().getString(com.ld.common.R.string.auth_authorize));
        } else if (DeviceInfoStore.isLentTo(item.lenderUid, currentUid) || item.lenderUid != null) {
            rlAuthorize.getHelper().setBackgroundColorNormal(ContextCompat.getColor(AppContextHolder.getAppContext(), com.ld.common.R.color.color_FF9C40));
            imgAuthorize.setImageResource(R.mipmap.ic_share_with_me_new);
            helper.setText(R.id.tv_authorize, getContext().getString(com.ld.common.R.string.auth_authorized));
        }
        // Visibility is decided on its own from the lender uid, the use status and currentUid,
        // after the colors are set.
        helper.setGoneWithOldVersion(R.id.rl_authorize, DeviceInfoStore.shouldHideAuthorize(item.lenderUid, item.useStatus, currentUid));
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, PhoneRsp.RecordsBean item, @NonNull List<?> payloads) {
        super.convertPayloads(helper, item, payloads);
        ServerManager.Companion.log("preview refresh:" + item.deviceId);
        ScreenImageView img = helper.getView(R.id.img);
        TextView tipTitle = helper.getView(R.id.tip_title_tv);
        TextView tipSubTitle = helper.getView(R.id.tip_subtitle_tv);
        TextView tipSubTitle2 = helper.getView(R.id.tip_subtitle2_tv);
        // For guide cards only the tip texts are hidden; the image is not touched.
        if (item.isGuide) {
            tipTitle.setVisibility(View.GONE);
            tipSubTitle.setVisibility(View.GONE);
            tipSubTitle2.setVisibility(View.GONE);
            return;
        }

        if (item.isResetting()) {
            ImageLoader.loadResource(getContext(),R.mipmap.bg_restart, img);
            tipTitle.setText(getContext().getString(com.ld.common.R.string.device_reset_status));
            tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_reset_timeout_status));
            tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_reset_timeout_status2));
            tipTitle.setVisibility(View.VISIBLE);
            tipSubTitle.setVisibility(View.VISIBLE);
            tipSubTitle2.setVisibility(View.VISIBLE);
            clearBackground(item);
        } else if (item.isRestarting()) {
            ImageLoader.loadResource(getContext(),R.mipmap.bg_restart, img);
            tipTitle.setText(getContext().getString(com.ld.common.R.string.device_restart_status));
            tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_restart_timeout_status));
            tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_restart_timeout_status2));
            tipTitle.setVisibility(View.VISIBLE);
            tipSubTitle.setVisibility(View.VISIBLE);
            tipSubTitle2.setVisibility(View.VISIBLE);
            clearBackground(item);
        } else if (item.isDataRecovering()) {
            ImageLoader.loadResource(getContext(),R.mipmap.bg_restore, img);
            tipTitle.setText(getContext().getString(com.ld.common.R.string.device_optimize_status));
            tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_optimize_timeout_status));
            tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_optimize_timeout_status2));
            tipTitle.setVisibility(View.VISIBLE);
            tipSubTitle.setVisibility(View.VISIBLE);
            tipSubTitle2.setVisibility(View.VISIBLE);
            clearBackground(item);
        } else if (item.isSysMaintaining()) {
            ImageLoader.loadResource(getContext(),R.mipmap.bg_maintain, img);
            if (TextUtils.isEmpty(item.maintainInfo)) {
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_maintain_status));
            } else {
                tipTitle.setText(item.maintainInfo);
            }
            tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_notice_facebook_status));
            tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_notice_facebook_status2));
            tipTitle.setVisibility(View.VISIBLE);
            tipSubTitle.setVisibility(View.INVISIBLE);
            tipSubTitle2.setVisibility(View.VISIBLE);
            clearBackground(item);
        } else if (item.isFaulting()) {
            ImageLoader.loadResource(getContext(),R.mipmap.bg_fault, img);
            tipTitle.setText(getContext().getString(com.ld.common.R.string.device_device_fail_notice_facebook_status));
            tipSubTitle.setText(getContext().getString(com.ld.common.R.string.device_device_fail_sub_notice_facebook_status));
            tipSubTitle2.setText(getContext().getString(com.ld.common.R.string.device_device_fail_sub_notice_facebook_status2));
            tipTitle.setVisibility(View.VISIBLE);
            tipSubTitle.setVisibility(View.VISIBLE);
            tipSubTitle2.setVisibility(View.VISIBLE);
            clearBackground(item);
        } else {
            tipTitle.setVisibility(View.GONE);
            tipSubTitle.setVisibility(View.GONE);
            tipSubTitle2.setVisibility(View.GONE);
            // The plain error drawable is set only when there is no bitmap, so an existing preview
            // is not replaced by the placeholder before drawPreview runs.
            if (item.bg == null) {
                img.setImageResource(com.ld.common.R.drawable.bg_phone_error);
            }
            // Uses the same shared card size and 8 dp argument as convert, so a tablet resize from
            // an earlier bind applies here too.
            drawPreview(item, img, itemWidth, itemHeight, AutoSizeUtils.dp2px(getContext(), 8));
        }
    }

    private void clearBackground(@NonNull PhoneRsp.RecordsBean data) {
        // Clearing bg makes the next full bind in the LDYun branch fetch the bitmap again through
        // the uid_deviceId key.
        data.bg = null;
    }

    private void drawPreviewIfRunning(@NonNull PhoneRsp.RecordsBean data, ImageView view, boolean refresh, int width,
            int height, int index, Size size) {
        // Draws only while the record reports running; other states leave the view unchanged.
        if (data.isRunning()) {
            drawScaledPreview(data, index, size, view, refresh, width, height, AutoSizeUtils.dp2px(Utils.getApp(), 8.0F));
        }
    }

    /**
     * 适应屏幕尺寸
     */
    public final void adaptItemSize(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // 平板调整item宽高
        if (DeviceType.isTablet()) {
            // 89 + 14 = 103 is passed through o0ooOOo.OooOo0o, and the result is the height taken
            // out of the available space.
            int itemHeitW = o0ooOOo.OooOo0o(89 + 14);
            int itemHei = 0;
            // itemHei stays 0 when no RecyclerView is attached, and a container that has not been
            // laid out yet reports height 0. Either case moves on to the fallback below.
            if (getRecyclerView() != null) {
                itemHei = getContainerView().getHeight() - itemHeitW;
            }
            if (itemHei <= 0) {
                // Fallback height built from o00O0OO_2.OooO0oO minus two OooOOO_2 values and the
                // reserved 103 value.
                itemHei = o00O0OO_2.OooO0oO() - com.blankj.utilcode.util.OooOOO_2.OooOO0O()
                        - com.blankj.utilcode.util.OooOOO_2.OooO() - itemHeitW;
            }
            // A non-positive result leaves the previous itemWidth and itemHeight as they were,
            // which on first use means the 252x448 dp phone size.
            if (itemHei > 0) {
                itemHeight = itemHei;
                // Width is 9:16 of the height. For example, a height of 1600 px gives 900 px.
                itemWidth = (int) (itemHeight * 0.5625f);
                ServerManager.Companion.logWithTag("adapt", "itemWid:" + itemWidth + ",itemHei:" + itemHeight);
                RRelativeLayout rlContent = helper.getView(R.id.rl_content);
                LinearLayout lineBottom = helper.getView(R.id.line_bottom);
                // Each resize is guarded by a layout-params type check. If the layout XML changes
                // the parent type, that resize is skipped rather than throwing a
                // ClassCastException.
                if (rlContent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
                    lp.width = itemWidth;
                    lp.height = itemHeight;
                    rlContent.setLayoutParams(lp);
                }
                if (lineBottom.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lineBottom.getLayoutParams();
                    lp.width = itemWidth;
                    lineBottom.setLayoutParams(lp);
                }
                TextView tvAddDevice = helper.getView(R.id.tv_add_device);
                if (tvAddDevice.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvAddDevice.getLayoutParams();
                    // Places the add-device label a third of the way up the card; for example, a
                    // height of 1600 gives a 533 px bottom margin.
                    lp.bottomMargin = (int) (itemHeight * 0.33333334f);
                    tvAddDevice.setLayoutParams(lp);
                }
                TextView tvTime = helper.getView(R.id.remain_time);
                // TextView.setTextSize(float) uses sp units.
                tvTime.setTextSize(10f);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ImageView imageInfo = holder.getViewOrNull(R.id.img);
        Context context = getContext();
        // Glide.with rejects a destroyed activity, so the clear is skipped in that case. Pending
        // loads are cancelled before the base class recycles the holder.
        if (imageInfo != null && !ActivityUtil.isDestroyed(context)) {
            Glide.with(context).clear(imageInfo);
        }
        super.onViewRecycled(holder);
    }

    public void setCurrentUid(int currentUid) {
        // Only rows bound after this call use the new value, since the field is read during
        // convert.
        this.currentUid = currentUid;
    }
}
