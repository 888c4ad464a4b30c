/*
 * Holds a mutable set of appearance settings for a list item and its surrounding layout: colours,
 * text sizes, resource ids, optional header and empty views, and visibility flags. Each property
 * is a private field with a plain getter and setter. There is no validation and no link between
 * fields, so settings can be applied in any order and any number of times. Unset int fields read
 * as 0, unset reference fields as null, and the two visibility flags start true.
 */
package com.ld.device.timer2;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * setters; LDGrowingStyle hands out a fresh one when none is set.
 */
public final class CpiThemeStyle {
    /**
     * None of the int fields is assigned in its declaration, so each starts at 0, and a getter
     * called before its setter returns 0; callers cannot tell a 0 set on purpose from a value
     * never set.
     */
    private int adapterItemBackground;
    private int adapterItemDownloadedStatusBackground;
    private int adapterItemDownloadedStatusTextColor;
    private int adapterItemGetStatusBackground;
    private int adapterItemGetStatusTextColor;
    private int adapterItemHighLightTextColor;
    private int adapterItemHighLightTextResId;
    private int adapterItemHighLightTextSize;
    private int adapterItemImageViewCornerRadius;
    private int adapterItemIvCoinResId;
    private int adapterItemTitleColor;
    private int adapterItemTitleSize;
    private int adapterItemTvCoinTextColor;
    private int adapterItemTvCoinTextSize;
    private int adapterItemUnDownloadStatusBackground;
    private int adapterItemUnDownloadStatusTextColor;
    private int downloadCountLimitTextResId;
    /**
     * mainLayoutBackgroundColor and mainLayoutBackgroundResource are independent, so setting one
     * does not clear the other, and both can hold non-zero values at once.
     */
    private int mainLayoutBackgroundColor;
    private int mainLayoutBackgroundResource;

    /**
     * Null until setAdapterItemTvCoinPrefix is called; the setter can also put null back.
     */
    @Nullable
    private String adapterItemTvCoinPrefix;

    /**
     * Both views are stored by reference, so the getter later returns the same View object that
     * was passed to the setter.
     */
    @Nullable
    private View mainLayoutEmptyView;

    @Nullable
    private View mainLayoutHeaderView;
    /**
     * Unlike the other fields, these two flags default to true, so a fresh instance reports both
     * parts as visible until a setter turns them off.
     */
    private boolean adapterItemIvCoinVisible = true;
    private boolean adapterItemSubLayoutVisible = true;

    /**
     * A boxed Integer rather than an int, so null can mean no layout was chosen, distinct from
     * every int value including 0.
     */
    @Nullable
    private Integer adapterItemLayoutRes;

    /**
     * Returns the stored value as is; for example, with no call to setAdapterItemBackground it
     * returns 0.
     */
    public final int getAdapterItemBackground() {
        return this.adapterItemBackground;
    }

    public final int getAdapterItemDownloadedStatusBackground() {
        return this.adapterItemDownloadedStatusBackground;
    }

    public final int getAdapterItemDownloadedStatusTextColor() {
        return this.adapterItemDownloadedStatusTextColor;
    }

    public final int getAdapterItemGetStatusBackground() {
        return this.adapterItemGetStatusBackground;
    }

    public final int getAdapterItemGetStatusTextColor() {
        return this.adapterItemGetStatusTextColor;
    }

    public final int getAdapterItemHighLightTextColor() {
        return this.adapterItemHighLightTextColor;
    }

    public final int getAdapterItemHighLightTextResId() {
        return this.adapterItemHighLightTextResId;
    }

    public final int getAdapterItemHighLightTextSize() {
        return this.adapterItemHighLightTextSize;
    }

    public final int getAdapterItemImageViewCornerRadius() {
        return this.adapterItemImageViewCornerRadius;
    }

    public final int getAdapterItemIvCoinResId() {
        return this.adapterItemIvCoinResId;
    }

    /**
     * Returns true on a fresh instance, since adapterItemIvCoinVisible is initialised to true.
     */
    public final boolean getAdapterItemIvCoinVisible() {
        return this.adapterItemIvCoinVisible;
    }

    /**
     * Returns null when no layout has been set, so a caller that unboxes the result to int must
     * check for null first or the unboxing throws NullPointerException.
     */
    @Nullable
    public final Integer getAdapterItemLayoutRes() {
        return this.adapterItemLayoutRes;
    }

    public final boolean getAdapterItemSubLayoutVisible() {
        return this.adapterItemSubLayoutVisible;
    }

    public final int getAdapterItemTitleColor() {
        return this.adapterItemTitleColor;
    }

    public final int getAdapterItemTitleSize() {
        return this.adapterItemTitleSize;
    }

    @Nullable
    public final String getAdapterItemTvCoinPrefix() {
        return this.adapterItemTvCoinPrefix;
    }

    /**
     * Coin text colour and coin text size are separate fields; changing one leaves the other as it
     * was.
     */
    public final int getAdapterItemTvCoinTextColor() {
        return this.adapterItemTvCoinTextColor;
    }

    public final int getAdapterItemTvCoinTextSize() {
        return this.adapterItemTvCoinTextSize;
    }

    public final int getAdapterItemUnDownloadStatusBackground() {
        return this.adapterItemUnDownloadStatusBackground;
    }

    public final int getAdapterItemUnDownloadStatusTextColor() {
        return this.adapterItemUnDownloadStatusTextColor;
    }

    public final int getDownloadCountLimitTextResId() {
        return this.downloadCountLimitTextResId;
    }

    public final int getMainLayoutBackgroundColor() {
        return this.mainLayoutBackgroundColor;
    }

    public final int getMainLayoutBackgroundResource() {
        return this.mainLayoutBackgroundResource;
    }

    @Nullable
    public final View getMainLayoutEmptyView() {
        return this.mainLayoutEmptyView;
    }

    @Nullable
    public final View getMainLayoutHeaderView() {
        return this.mainLayoutHeaderView;
    }

    /**
     * Stores the value with no range check, so negative numbers and 0 are kept unchanged.
     */
    public final void setAdapterItemBackground(int adapterItemBackground) {
        this.adapterItemBackground = adapterItemBackground;
    }

    public final void setAdapterItemDownloadedStatusBackground(int adapterItemDownloadedStatusBackground) {
        this.adapterItemDownloadedStatusBackground = adapterItemDownloadedStatusBackground;
    }

    public final void setAdapterItemDownloadedStatusTextColor(int adapterItemDownloadedStatusTextColor) {
        this.adapterItemDownloadedStatusTextColor = adapterItemDownloadedStatusTextColor;
    }

    public final void setAdapterItemGetStatusBackground(int adapterItemGetStatusBackground) {
        this.adapterItemGetStatusBackground = adapterItemGetStatusBackground;
    }

    public final void setAdapterItemGetStatusTextColor(int adapterItemGetStatusTextColor) {
        this.adapterItemGetStatusTextColor = adapterItemGetStatusTextColor;
    }

    public final void setAdapterItemHighLightTextColor(int adapterItemHighLightTextColor) {
        this.adapterItemHighLightTextColor = adapterItemHighLightTextColor;
    }

    public final void setAdapterItemHighLightTextResId(int adapterItemHighLightTextResId) {
        this.adapterItemHighLightTextResId = adapterItemHighLightTextResId;
    }

    public final void setAdapterItemHighLightTextSize(int adapterItemHighLightTextSize) {
        this.adapterItemHighLightTextSize = adapterItemHighLightTextSize;
    }

    public final void setAdapterItemImageViewCornerRadius(int adapterItemImageViewCornerRadius) {
        this.adapterItemImageViewCornerRadius = adapterItemImageViewCornerRadius;
    }

    public final void setAdapterItemIvCoinResId(int adapterItemIvCoinResId) {
        this.adapterItemIvCoinResId = adapterItemIvCoinResId;
    }

    public final void setAdapterItemIvCoinVisible(boolean adapterItemIvCoinVisible) {
        this.adapterItemIvCoinVisible = adapterItemIvCoinVisible;
    }

    /**
     * Passing null returns this property to its initial unset state.
     */
    public final void setAdapterItemLayoutRes(@Nullable Integer adapterItemLayoutRes) {
        this.adapterItemLayoutRes = adapterItemLayoutRes;
    }

    public final void setAdapterItemSubLayoutVisible(boolean adapterItemSubLayoutVisible) {
        this.adapterItemSubLayoutVisible = adapterItemSubLayoutVisible;
    }

    public final void setAdapterItemTitleColor(int adapterItemTitleColor) {
        this.adapterItemTitleColor = adapterItemTitleColor;
    }

    public final void setAdapterItemTitleSize(int adapterItemTitleSize) {
        this.adapterItemTitleSize = adapterItemTitleSize;
    }

    public final void setAdapterItemTvCoinPrefix(@Nullable String adapterItemTvCoinPrefix) {
        this.adapterItemTvCoinPrefix = adapterItemTvCoinPrefix;
    }

    public final void setAdapterItemTvCoinTextColor(int adapterItemTvCoinTextColor) {
        this.adapterItemTvCoinTextColor = adapterItemTvCoinTextColor;
    }

    public final void setAdapterItemTvCoinTextSize(int adapterItemTvCoinTextSize) {
        this.adapterItemTvCoinTextSize = adapterItemTvCoinTextSize;
    }

    public final void setAdapterItemUnDownloadStatusBackground(int adapterItemUnDownloadStatusBackground) {
        this.adapterItemUnDownloadStatusBackground = adapterItemUnDownloadStatusBackground;
    }

    public final void setAdapterItemUnDownloadStatusTextColor(int adapterItemUnDownloadStatusTextColor) {
        this.adapterItemUnDownloadStatusTextColor = adapterItemUnDownloadStatusTextColor;
    }

    /**
     * Overwrites any earlier value; the last call before a read wins.
     */
    public final void setDownloadCountLimitTextResId(int downloadCountLimitTextResId) {
        this.downloadCountLimitTextResId = downloadCountLimitTextResId;
    }

    public final void setMainLayoutBackgroundColor(int mainLayoutBackgroundColor) {
        this.mainLayoutBackgroundColor = mainLayoutBackgroundColor;
    }

    public final void setMainLayoutBackgroundResource(int mainLayoutBackgroundResource) {
        this.mainLayoutBackgroundResource = mainLayoutBackgroundResource;
    }

    /**
     * Keeps the View reference it is given; passing null clears an empty view set earlier.
     */
    public final void setMainLayoutEmptyView(@Nullable View mainLayoutEmptyView) {
        this.mainLayoutEmptyView = mainLayoutEmptyView;
    }

    /**
     * Follows the same rule as setMainLayoutEmptyView, applied to the header view.
     */
    public final void setMainLayoutHeaderView(@Nullable View mainLayoutHeaderView) {
        this.mainLayoutHeaderView = mainLayoutHeaderView;
    }
}
