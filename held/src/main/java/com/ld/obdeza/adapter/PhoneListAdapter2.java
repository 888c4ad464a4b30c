/*
 * Binds cloud-phone records to grid cells of a RecyclerView. For each cell it picks the cover
 * image, status title, name, remaining-time label and share icon from the record's state. It also
 * reads the grid style stored in KeyValueCache under "ld_sudoku", which defaults to 3. A full bind
 * runs through bindViewHolder, while bindWithPayloads redraws only the cover and status title;
 * both first call initSizes, which converts fixed dp/sp sizes to pixels once and caches them in
 * fields. List updates go through replaceKeepingScroll, which diffs by deviceId and restores the
 * scroll state once the new list is committed, and the record's bg field is state that status
 * branches clear and the normal branch re-reads.
 */
package com.ld.obdeza.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.cloudsdk.entity.Size;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.server.ServerManager;
import com.ld.common.utils.AppConfigUtil;
import com.ld.common.utils.BusinessKit;
import com.ld.common.utils.ContextUtil;
import com.ld.common.utils.DeviceInfoStore;
import com.ld.obdeza.R;
import com.ld.obdeza.utils.PhoneTimeUtil;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import cache.KeyValueCache;

import image.ImageLoader;

import session.UserSession;

public class PhoneListAdapter2 extends BaseDisposable<PhoneRsp.RecordsBean> {
    /**
     * Uid compared against each record's lender uid when choosing and hiding the share icon; it
     * stays -1 until setCurrentUid is called.
     */
    public int currentUid = -1;

    // 缓存尺寸值，避免重复计算
    public int vipSizeLarge, vipSizeMedium, vipSizeSmall;
    public int nameMarginLarge, nameMarginMedium, nameMarginSmall;
    public int imageSizeLarge, imageSizeMedium, imageSizeSmall;
    public int maintenanceTextSizeLarge, maintenanceTextSizeMedium, maintenanceTextSizeSmall;
    /**
     * Guards initSizes so the pixel values above are computed once per adapter instance.
     */
    public boolean sizesInitialized = false;

    public PhoneListAdapter2() {
        super(R.layout.item_yun_phone_list);
        addChildClickViewIds(R.id.remain_time, R.id.cl_maintain);

        // Items match by deviceId, so a record whose other fields change is updated in place
        // rather than removed and re-inserted; whether its content changed is left to BusinessKit.
        setDiffCallback(new DiffUtil.ItemCallback<PhoneRsp.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PhoneRsp.RecordsBean oldItem, @NonNull PhoneRsp.RecordsBean newItem) {
                return oldItem.deviceId == newItem.deviceId;
            }

            @Override
            public boolean areContentsTheSame(@NonNull PhoneRsp.RecordsBean oldItem, @NonNull PhoneRsp.RecordsBean newItem) {
                return BusinessKit.areDeviceContentsSame(oldItem, newItem);
            }

        });
    }

    @Override
    public void replaceKeepingScroll(@Nullable Collection<? extends PhoneRsp.RecordsBean> newList) {
        // With no current data there is no scroll position worth keeping, so the base replacement
        // is used directly.
        if (getData().isEmpty()) {
            super.replaceKeepingScroll(newList);
            return;
        }
        // 保存滚动位置
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        // The state is captured before submitting because the diff commits later; restoring it in
        // the commit callback keeps the user's position after rows move or change.
        Parcelable state = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        // 使用 submitList 提交新列表
        submitList((List<PhoneRsp.RecordsBean>) newList, () -> {
            // 在列表提交完成后恢复滚动位置
            if (layoutManager != null && state != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        });
    }

    /**
     * Dropping bg makes the next normal-state full bind fetch the background again instead of
     * reusing the old one.
     */
    public final void clearBackground(@NonNull PhoneRsp.RecordsBean item) {
        item.bg = null;
    }

    @Override
    public void bindViewHolder(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // 初始化尺寸值（只在第一次绑定时计算）
        initSizes();

        // The layout position is stored both on the record and as a tag on the cover image so
        // later load steps can compare the two.
        item.position = helper.getLayoutPosition();
        RRelativeLayout rlPic = helper.getView(R.id.rl_pic);
        TextView tipTitle = helper.getView(R.id.tip_title_tv);
        TextView tvMaintenance = helper.getView(R.id.maintenance_text);
        // Grid style is 3, 4 or anything else, with 3 when nothing is stored; the tip title is
        // 10sp for style 3 and 8sp for every other style.
        int sudokuStyle = KeyValueCache.getInstance().getInt("ld_sudoku", 3);
        tipTitle.setTextSize(8);
        if (sudokuStyle == 3){
            tipTitle.setTextSize(10);
        }
        ScreenImageView screenImageView = helper.getView(R.id.img);

        RTextView rtvName = helper.getView(R.id.name);
        ImageView vip = helper.getView(R.id.vip);
        RTextView remainTime = helper.getView(R.id.rtv_remain_time);
        ImageView imgAuthorizeIcon = helper.getView(R.id.ig_authorize_icon);
        // Both maintenance views start hidden on every bind so a recycled holder does not keep one
        // shown for a previous record.
        helper.setGone(R.id.maintenance_container, true);
        helper.setGone(R.id.cl_maintain, true);

        screenImageView.setTag(R.id.glide_key_id, helper.getLayoutPosition());

        // 判断类型
        if (item.isGuide) {
            tvMaintenance.setVisibility(GONE);
            tipTitle.setVisibility(GONE);
            vip.setVisibility(GONE);
            remainTime.setVisibility(GONE);
            rtvName.setVisibility(VISIBLE);
            rtvName.setText(getContext().getString(com.ld.common.R.string.purchase_device));
            // 设置文字大小
            if (sudokuStyle == 3) {
                rtvName.setTextSize(COMPLEX_UNIT_SP, 12);
            } else if (sudokuStyle == 4) {
                rtvName.setTextSize(COMPLEX_UNIT_SP, 10);
            } else if (sudokuStyle == 5){
                rtvName.setTextSize(COMPLEX_UNIT_SP, 8);
            }

            if (item.cardPosition == 1 && item.position == (Integer) screenImageView.getTag(R.id.glide_key_id)) {
                ImageLoader.setPlaceholder(screenImageView, R.drawable.ic_bg_buy);
            }
            helper.setGone(R.id.ig_authorize_icon, true);
            return;
        } else {
            // Ad cards reuse the remaining-time label as a close label with the normal manage
            // background, and show the authorize icon view.
            if (item.isAD()) {
                tvMaintenance.setVisibility(GONE);
                tipTitle.setVisibility(GONE);
                rtvName.setText(item.note);
                if (item.position == (Integer) screenImageView.getTag(R.id.glide_key_id)) {
                    ImageLoader.loadImage(getContext(), item.icon, screenImageView);
                }
                vip.setVisibility(GONE);
                remainTime.setVisibility(VISIBLE);
                remainTime.setText(getContext().getString(com.ld.common.R.string.close));
                helper.setGoneWithOldVersion(R.id.ig_authorize_icon, false);
                remainTime.getHelper().setBackgroundDrawableNormal(ContextCompat.getDrawable(getContext(), R.drawable.shape_phone_list_manage_normal_bg));
                rtvName.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
            } else {
                // Each transient state shows a fixed image and title and clears bg; the chain is
                // ordered, so a record that is both resetting and faulting shows the resetting
                // state.
                if (item.isResetting()) {
                    ImageLoader.loadResource(getContext(), R.mipmap.bg_restart, screenImageView);
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_resetting));
                    tipTitle.setVisibility(VISIBLE);
                    clearBackground(item);
                } else if (item.isRestarting()) {
                    ImageLoader.loadResource(getContext(), R.mipmap.bg_restart, screenImageView);
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_restarting));
                    tipTitle.setVisibility(VISIBLE);
                    clearBackground(item);
                } else if (item.isDataRecovering()) {
                    ImageLoader.loadResource(getContext(), R.mipmap.bg_restore, screenImageView);
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_recovering));
                    tipTitle.setVisibility(VISIBLE);
                    clearBackground(item);
                } else if (item.isSysMaintaining()) {
                    ImageLoader.loadResource(getContext(), R.mipmap.bg_maintain, screenImageView);
                    // An empty maintainInfo falls back to the generic maintaining string.
                    if (TextUtils.isEmpty(item.maintainInfo)){
                        tipTitle.setText(getContext().getString(com.ld.common.R.string.device_maintaining));
                    }else {
                        tipTitle.setText(item.maintainInfo);
                    }
                    tipTitle.setVisibility(VISIBLE);
                    clearBackground(item);
                } else if (item.isFaulting()) {
                    ImageLoader.loadResource(getContext(), R.mipmap.bg_fault, screenImageView);
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_faulting));
                    tipTitle.setVisibility(VISIBLE);
                    clearBackground(item);
                } else {
                    tipTitle.setVisibility(GONE);

                    // Upcoming-maintenance notice: style 3 uses the cl_maintain view, style 4
                    // shows maintenance_container with its text, and any other style shows the
                    // container without text; the container gets 5dp corners in both latter cases.
                    if (sudokuStyle == 3){
                        helper.setGone(R.id.cl_maintain, !item.isSysMaintainComing());
                    }else if (sudokuStyle == 4){
                        tvMaintenance.setVisibility(VISIBLE);
                        tvMaintenance.setText(ContextCompat.getString(getContext(), com.ld.common.R.string.tips_device_maintenance_coming));
                        helper.setGone(R.id.maintenance_container, !item.isSysMaintainComing());
                        final RConstraintLayout viewById = helper.getView(R.id.maintenance_container);
                        viewById.getHelper().setCornerRadius(AutoSizeUtils.dp2px(getContext(), 5));
                    }else {
                        helper.setGone(R.id.maintenance_container, !item.isSysMaintainComing());
                        tvMaintenance.setVisibility(GONE);
                        final RConstraintLayout viewById = helper.getView(R.id.maintenance_container);
                        viewById.getHelper().setCornerRadius(AutoSizeUtils.dp2px(getContext(), 5));
                    }

                    // The error image is set first and stays whenever the device is not LDYun or
                    // no background is found.
                    screenImageView.setImageResource(com.ld.common.R.drawable.bg_phone_error_round);
                    int width = rlPic.getLayoutParams().width;
                    int height = rlPic.getLayoutParams().height;
                    if (item.isLDYun()) {
                        if (item.bg == null) {
                            // The lookup key is the uid, an underscore and the deviceId, e.g.
                            // "7_42"; the result is kept in bg so the lookup repeats only after bg
                            // is cleared.
                            String json = com.blankj.utilcode.util.OooOo_2.OooOO0O().OooO0Oo(UserSession.getInstance().getUid() +"_"+item.deviceId);
                            item.bg = json;
                        }
                        if (item.bg != null) {
                            setPreviewBackground(item, screenImageView, width, height, AutoSizeUtils.dp2px(getContext(), 5));
                        }
                    }

                }
            }
            // The display name falls back from note to alias to the my_device2 text followed by
            // the deviceId, e.g. that text plus "-42" for deviceId 42.
            String note;
            String alias = item.alias;
            note = item.note;
            if (TextUtils.isEmpty(note)) {
                if (TextUtils.isEmpty(alias)) {
                    note = getContext().getString(com.ld.common.R.string.my_device2) + "-" + item.deviceId;
                } else {
                    note = alias;
                }
            }
            rtvName.setText(note);
            // Dividing by 1440 (24 × 60) and truncating gives whole days when remainTime counts
            // minutes; e.g. 4000 gives 2, which is below 3, so the label is shown.
            int remainDay = (int) (item.remainTime / 1440);
            remainTime.getHelper().setBackgroundDrawableNormal(ContextCompat.getDrawable(getContext(), R.drawable.shape_phone_list_manage_remain_bg));
            // 获取真实设备组件设备维护控件
            RConstraintLayout viewMaintenance = (RConstraintLayout) helper.getViewOrNull(R.id.cl_maintain);
            if (remainDay < 3) {
                remainTime.setVisibility(VISIBLE);
                ServerManager.Companion.logDebug("deviceId:" + item.deviceId + ", remainTime:" + item.remainTime);
                PhoneTimeUtil.setRemainTimeText(getContext(), remainTime, item.remainTime);
                // When the remaining-time label shows, the maintenance notice gets square corners;
                // when the label is hidden, the 5dp radius goes only to the last two corner
                // arguments.
                if (viewMaintenance != null) {
                    if (item.isSysMaintainComing()) {
                        viewMaintenance.getHelper().setCornerRadius(0);
                    }
                }
            } else {
                remainTime.setVisibility(GONE);
                if (viewMaintenance != null) {
                    if (item.isSysMaintainComing()) {
                        int cornerRadius = AutoSizeUtils.dp2px(getContext(), 5);
                        viewMaintenance.getHelper().setCornerRadius(0, 0, cornerRadius, cornerRadius);
                    }
                }
            }
            AppConfigUtil.bindCardType(item.cardType, vip);
        }
        // Only non-guide records reach here, because the guide branch has already returned.
        vip.setVisibility(VISIBLE);
        rtvName.setVisibility(VISIBLE);
        // 我的共享
        if (DeviceInfoStore.isSharedOut(item.useStatus)) {
            imgAuthorizeIcon.setImageResource(R.mipmap.ic_phone_list_share_with_friends);
        }
        // 分享给我的
        if (DeviceInfoStore.isSharedWithMe(item.lenderUid, currentUid)) {
            imgAuthorizeIcon.setImageResource(R.mipmap.ic_phone_list_share_with_me);
        }

        // 设置默认手机列表组件头像与尺寸
        ImageView image_1 = (ImageView) helper.getViewOrNull(R.id.image1);
        ViewGroup.LayoutParams layoutParams1 = image_1.getLayoutParams();
        // 如果layoutParams为null，创建新的LayoutParams
        if (layoutParams1 == null) {
            layoutParams1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Style 3 uses the large cached sizes, 4 the medium ones and every other value the small
        // ones; the maintenance text uses pixel units because those sizes were already converted
        // with sp2px.
        if (sudokuStyle == 3) {
            remainTime.setTextSize(COMPLEX_UNIT_SP, 10);
            rtvName.setTextSize(COMPLEX_UNIT_SP, 12);
            setImageSize(vip, vipSizeLarge);
            setNameMarginLeft(rtvName, nameMarginLarge);
            // 宫格
            layoutParams1.width = layoutParams1.height = imageSizeLarge;
            tvMaintenance.setTextSize(TypedValue.COMPLEX_UNIT_PX, maintenanceTextSizeLarge);
        } else if (sudokuStyle == 4) {
            remainTime.setTextSize(COMPLEX_UNIT_SP, 10);
            rtvName.setTextSize(COMPLEX_UNIT_SP, 10);
            setImageSize(vip, vipSizeMedium);
            setNameMarginLeft(rtvName, nameMarginMedium);
            layoutParams1.width = layoutParams1.height = imageSizeMedium;
            tvMaintenance.setTextSize(TypedValue.COMPLEX_UNIT_PX, maintenanceTextSizeMedium);
        } else {
            remainTime.setTextSize(COMPLEX_UNIT_SP, 8);
            rtvName.setTextSize(COMPLEX_UNIT_SP, 8);
            setImageSize(vip, vipSizeSmall);
            setNameMarginLeft(rtvName, nameMarginSmall);
            layoutParams1.width = layoutParams1.height = imageSizeSmall;
            tvMaintenance.setTextSize(TypedValue.COMPLEX_UNIT_PX, maintenanceTextSizeSmall);
        }
        // 将更新后的LayoutParams设置回ImageView或其它View
        image_1.setLayoutParams(layoutParams1);

        // 共享设备隐藏授权图标
        helper.setGoneWithOldVersion(R.id.ig_authorize_icon, DeviceInfoStore.shouldHideAuthorize(item.lenderUid, item.useStatus, currentUid));

    }


    /**
     * Partial refresh: after the base payload handling it redraws only the cover image and status
     * title, leaving name, sizes and labels as the last full bind set them.
     */
    @Override
    public void bindWithPayloads(@NonNull BaseViewHolder helper, PhoneRsp.RecordsBean item, @NonNull List<?> payloads) {
        // 初始化尺寸值（只在第一次绑定时计算）
        initSizes();

        super.bindWithPayloads(helper, item, payloads);

        RRelativeLayout rlPic = helper.getView(R.id.rl_pic);

        ServerManager.Companion.logInfo("preview", "刷新:" + item.deviceId + ", name:" + item.alias + ", bg:" + item.bg);
        AppCompatImageView coverImageView = helper.getView(R.id.img);
        TextView tipTitle = helper.getView(R.id.tip_title_tv);

        // 判断类型
        if (item.isGuide || item.isAD()) {
            tipTitle.setVisibility(GONE);

        } else {
            if (item.isResetting()) {
                ImageLoader.loadResource(getContext(), R.mipmap.bg_restart, coverImageView);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_resetting));
                tipTitle.setVisibility(VISIBLE);
                clearBackground(item);
            } else if (item.isRestarting()) {
                ImageLoader.loadResource(getContext(), R.mipmap.bg_restart, coverImageView);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_restarting));
                tipTitle.setVisibility(VISIBLE);
                clearBackground(item);
            } else if (item.isDataRecovering()) {
                ImageLoader.loadResource(getContext(), R.mipmap.bg_restore, coverImageView);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_recovering));
                tipTitle.setVisibility(VISIBLE);
                clearBackground(item);
            } else if (item.isSysMaintaining()) {
                ImageLoader.loadResource(getContext(), R.mipmap.bg_maintain, coverImageView);
                if (TextUtils.isEmpty(item.maintainInfo)){
                    tipTitle.setText(getContext().getString(com.ld.common.R.string.device_maintaining));
                }else {
                    tipTitle.setText(item.maintainInfo);
                }
                tipTitle.setVisibility(VISIBLE);
                clearBackground(item);
            } else if (item.isFaulting()) {
                ImageLoader.loadResource(getContext(), R.mipmap.bg_fault, coverImageView);
                tipTitle.setText(getContext().getString(com.ld.common.R.string.device_faulting));
                tipTitle.setVisibility(VISIBLE);
                clearBackground(item);
            } else {
                tipTitle.setVisibility(GONE);
                // Unlike the full bind, this path has no isLDYun check and no stored-value lookup;
                // a null bg gets the error image and the preview call is still made.
                if (item.bg == null) {
                    coverImageView.setImageResource(com.ld.common.R.drawable.bg_phone_error);
                }
                setPreviewBackground(item, coverImageView, rlPic.getLayoutParams().width, rlPic.getLayoutParams().height, AutoSizeUtils.dp2px(getContext(), 5));
            }
        }
    }

    /**
     * 初始化所有尺寸值，只在第一次调用时执行
     * 避免重复计算
     */
    public final void initSizes() {

        if (sizesInitialized) {
            return;
        }

        Context context = getContext(); // 缓存 context
        // Throwing before the flag is set leaves sizesInitialized false, so a later call can retry
        // once a context exists.
        if (context == null) {
            throw new IllegalStateException("Context cannot be null when initializing sizes");
        }

        // Results depend on the context's density, e.g. 14dp at density 3 gives 42px.
        vipSizeLarge = AutoSizeUtils.dp2px(context, 14);
        vipSizeMedium = AutoSizeUtils.dp2px(context, 12);
        vipSizeSmall = AutoSizeUtils.dp2px(context, 8);
        nameMarginLarge = AutoSizeUtils.dp2px(context, 5);
        nameMarginMedium = AutoSizeUtils.dp2px(context, 3);
        nameMarginSmall = AutoSizeUtils.dp2px(context, 2);
        imageSizeLarge = AutoSizeUtils.dp2px(context, 32);
        imageSizeMedium = AutoSizeUtils.dp2px(context, 30);
        imageSizeSmall = AutoSizeUtils.dp2px(context, 26);
        maintenanceTextSizeLarge = AutoSizeUtils.sp2px(context, 10);
        maintenanceTextSizeMedium = AutoSizeUtils.sp2px(context, 9);
        maintenanceTextSizeSmall = AutoSizeUtils.sp2px(context, 8);

        sizesInitialized = true;
    }

    /**
     * Clears any pending Glide request on the cover so a late load does not land in a holder that
     * is now bound to another record; Glide.with rejects a destroyed activity, hence the check.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // 回收时取消图片加载
        ImageView imageView = (ImageView) holder.getViewOrNull(R.id.img);
        Context context = getContext();
        if (imageView != null && !ContextUtil.isDestroyed(context) ) {
            Glide.with(context).clear(imageView);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Loads a preview only for running records, passing an extra 8dp value computed from the
     * application context rather than the adapter's.
     */
    public final void showRunningPreview(@NonNull PhoneRsp.RecordsBean item, ImageView coverImageView, boolean isWifi, int width, int height, int radius, Size wh) {
        if (item.isRunning()) {
            loadPreview(item, radius, wh, coverImageView, isWifi, width, height, AutoSizeUtils.dp2px(Utils.getApp(), 8));
        }
    }

    /**
     * Only views inside LinearLayout params are resized; a null view or any other params type
     * leaves the size unchanged.
     */
    public final void setImageSize(ImageView imageView, int size) {
        if (imageView != null && imageView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            imageView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Call before binding so share checks use the right uid; rows already on screen keep their
     * icons until they are rebound.
     */
    public void setCurrentUid(int currentUid) {
        this.currentUid = currentUid;
    }

    /**
     * Same rule as setImageSize: only LinearLayout params get the new left margin.
     */
    public final void setNameMarginLeft(RTextView rtvName, int marginLeft) {
        if (rtvName != null && rtvName.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rtvName.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            rtvName.setLayoutParams(layoutParams);
        }
    }


}
