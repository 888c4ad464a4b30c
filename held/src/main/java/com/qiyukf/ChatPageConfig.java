/*
 * Holds the chat page's display settings, with each field tagged by a q2_2 annotation whose string
 * matches the field name; the idX and nameX fields in the nested icon types are the exceptions,
 * carrying "id" and "name". Most getters return raw values, but the colour, pv and pk getters fill
 * in a default when the stored value is empty or zero. Colour getters pass non-empty values
 * through ColorUtils.normalizeColor. Nested types group image metadata and the theme palette, and
 * getTheme never returns null, so callers can chain theme colour lookups directly.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.List;

public class ChatPageConfig implements Identifiable {
    @q2_2("actionSetting")
    private List<Object> actionSetting;
    @q2_2("announcementImage")
    private AnnouncementImage announcementImage;
    @q2_2("audioSwitch")
    private int audioSwitch;
    /**
     * Not annotated, so it keeps its own state: available starts true and changes only through
     * setAvailable.
     */
    private boolean available = true;
    @q2_2("chatBgCustomColor")
    private String chatBgCustomColor;
    @q2_2("chatBgCustomImage")
    private ChatBackgroundImage chatBgCustomImage;
    @q2_2("chatBgType")
    private int chatBgType;
    @q2_2("corpName")
    private String corpName;
    @q2_2("dialogColor")
    private String dialogColor;
    @q2_2("dialogColorIndex")
    private int dialogColorIndex;
    @q2_2("dialogTitleSwitch")
    private int dialogTitleSwitch;
    /**
     * Also not annotated; enabled starts false until setEnabled is called.
     */
    private boolean enabled;
    /**
     * The int switch and show flags are returned unchanged by their getters; of them, only
     * userSensitivitySwitch is interpreted in this class, by isUserSensitivityOff.
     */
    @q2_2("emojiSwitch")
    private int emojiSwitch;
    @q2_2("entranceSetting")
    private List<Object> entranceSetting;
    @q2_2("id")
    private int id;
    @q2_2("infoSwitch")
    private int infoSwitch;
    /**
     * Unlike the int flags, these two are booleans whose annotation keys keep the "is" prefix
     * while their accessors drop it.
     */
    @q2_2("isNewPortrait")
    private boolean isNewPortrait;
    @q2_2("isVisitorPortrait")
    private boolean isVisitorPortrait;
    @q2_2("logoIcon")
    private LogoIcon logoIcon;
    @q2_2("logoSwitch")
    private int logoSwitch;
    @q2_2("navigationBarBgCustomColor")
    private String navigationBarBgCustomColor;
    @q2_2("navigationBarTextColor")
    private String navigationBarTextColor;
    @q2_2("notice")
    private String notice;
    @q2_2("noticeClickHref")
    private String noticeClickHref;
    @q2_2("noticeClickSwitch")
    private int noticeClickSwitch;
    @q2_2("open")
    private int open;
    @q2_2("pictureUrl")
    private String pictureUrl;
    @q2_2("pk")
    private String pk;
    @q2_2("placeHolder")
    private String placeHolder;
    /**
     * A stored 0 is treated as unset: getPv substitutes DefaultConfig.getDefaultPv().
     */
    @q2_2("pv")
    private int pv;
    @q2_2("showCorpLogo")
    private int showCorpLogo;
    @q2_2("showCorpName")
    private int showCorpName;
    @q2_2("showNavBarNew")
    private int showNavBarNew;
    @q2_2("showStaffPortrait")
    private int showStaffPortrait;
    @q2_2("showVisitorPortrait")
    private int showVisitorPortrait;
    @q2_2("showWaterMask")
    private int showWaterMask;
    @q2_2("staffPortraitIcon")
    private StaffPortraitIcon staffPortraitIcon;
    @q2_2("staffPortraitPosition")
    private int staffPortraitPosition;
    @q2_2("theme")
    private ThemeColors theme;
    @q2_2("userSensitivitySwitch")
    private int userSensitivitySwitch;
    @q2_2("visitorPortraitIcon")
    private VisitorPortraitIcon visitorPortraitIcon;
    @q2_2("waterMaskType")
    private int waterMaskType;

    /**
     * AnnouncementImage, StaffPortraitIcon and VisitorPortraitIcon expose no accessors in this
     * class; only LogoIcon and ChatBackgroundImage offer getUrl.
     */
    public static class AnnouncementImage implements Identifiable {
        @q2_2("id")
        private String idX;
        @q2_2("name")
        private String name;
        @q2_2("size")
        private String size;
        @q2_2("url")
        private String url;
    }

    public static class LogoIcon implements Identifiable {
        /**
         * The field name differs from its annotation string ("id"), as does nameX ("name"), so
         * renaming by the annotation is not the same as renaming the field.
         */
        @q2_2("id")
        private String idX;
        @q2_2("name")
        private String nameX;
        @q2_2("size")
        private String size;
        @q2_2("url")
        private String url;

        public String getUrl() {
            return this.url;
        }
    }

    public static class StaffPortraitIcon implements Identifiable {
        @q2_2("id")
        private String idX;
        @q2_2("name")
        private String name;
        @q2_2("size")
        private String size;
        @q2_2("url")
        private String url;
    }

    /**
     * Unlike the icon types, id and size here are longs rather than Strings.
     */
    public static class ChatBackgroundImage implements Identifiable {
        @q2_2("id")
        private long id;
        @q2_2("name")
        private String name;
        @q2_2("size")
        private long size;
        @q2_2("url")
        private String url;

        public String getUrl() {
            return this.url;
        }
    }

    /**
     * Every getter follows one pattern: an empty or null field yields a fixed literal colour,
     * otherwise the stored text is normalized. A ThemeColors built by getTheme has all fields null
     * and therefore returns only the defaults.
     */
    public static class ThemeColors implements Identifiable {
        @q2_2("borderColor")
        private String borderColor;
        @q2_2("foreColor")
        private String foreColor;
        @q2_2("linkColor")
        private String linkColor;
        @q2_2("onForeColor")
        private String onForeColor;
        @q2_2("onPrimaryColor")
        private String onPrimaryColor;
        @q2_2("placeholderColor")
        private String placeholderColor;
        @q2_2("tipColor")
        private String tipColor;

        /**
         * For example, with onForeColor null this returns "#D9000000"; with a non-empty value the
         * result is whatever ColorUtils.normalizeColor produces.
         */
        public String getOnForeColor() {
            if (TextUtils.isEmpty(this.onForeColor)) {
                return "#D9000000";
            }
            return ColorUtils.normalizeColor(this.onForeColor);
        }

        public String getPlaceholderColor() {
            if (TextUtils.isEmpty(this.placeholderColor)) {
                return "#40000000";
            }
            return ColorUtils.normalizeColor(this.placeholderColor);
        }

        public String getTipColor() {
            if (TextUtils.isEmpty(this.tipColor)) {
                return "#73000000";
            }
            return ColorUtils.normalizeColor(this.tipColor);
        }

        public String getBorderColor() {
            if (TextUtils.isEmpty(this.borderColor)) {
                return "#1A000000";
            }
            return ColorUtils.normalizeColor(this.borderColor);
        }

        public String getForeColor() {
            if (TextUtils.isEmpty(this.foreColor)) {
                return "#FFFFFF";
            }
            return ColorUtils.normalizeColor(this.foreColor);
        }

        public String getLinkColor() {
            if (TextUtils.isEmpty(this.linkColor)) {
                return "#176AE5";
            }
            return ColorUtils.normalizeColor(this.linkColor);
        }

        public String getOnPrimaryColor() {
            if (TextUtils.isEmpty(this.onPrimaryColor)) {
                return "#FFFFFF";
            }
            return ColorUtils.normalizeColor(this.onPrimaryColor);
        }
    }

    public static class VisitorPortraitIcon implements Identifiable {
        @q2_2("id")
        private String id;
        @q2_2("name")
        private String name;
        @q2_2("size")
        private String size;
        @q2_2("url")
        private String url;
    }

    /**
     * True only for exactly 0; any other value, such as 1 or -1, counts as on.
     */
    public boolean isUserSensitivityOff() {
        return this.userSensitivitySwitch == 0;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either case yields "#EDEEF0".
     */
    public String getChatBgColor() {
        if (TextUtils.isEmpty(this.chatBgCustomColor)) {
            return "#EDEEF0";
        }
        return ColorUtils.normalizeColor(this.chatBgCustomColor);
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isVisitorPortrait() {
        return this.isVisitorPortrait;
    }

    public boolean isNewPortrait() {
        return this.isNewPortrait;
    }

    public void setNewPortrait(boolean newPortrait) {
        this.isNewPortrait = newPortrait;
    }

    public void setVisitorPortrait(boolean visitorPortrait) {
        this.isVisitorPortrait = visitorPortrait;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * For example, pv of 0 returns the DefaultConfig value, while pv of 3 returns 3.
     */
    public int getPv() {
        return this.pv == 0 ? DefaultConfig.getDefaultPv() : this.pv;
    }

    public String getPlaceHolder() {
        return this.placeHolder;
    }

    public int getOpen() {
        return this.open;
    }

    /**
     * An empty or null pk falls back to DefaultConfig.getDefaultPk().
     */
    public String getPk() {
        return TextUtils.isEmpty(this.pk) ? DefaultConfig.getDefaultPk() : this.pk;
    }

    public int getNoticeClickSwitch() {
        return this.noticeClickSwitch;
    }

    public String getNoticeClickHref() {
        return this.noticeClickHref;
    }

    public String getCorpName() {
        return this.corpName;
    }

    public String getNotice() {
        return this.notice;
    }

    public int getEmojiSwitch() {
        return this.emojiSwitch;
    }

    public int getAudioSwitch() {
        return this.audioSwitch;
    }

    public int getChatBgType() {
        return this.chatBgType;
    }

    public ChatBackgroundImage getChatBgImage() {
        return this.chatBgCustomImage;
    }

    public LogoIcon getLogoIcon() {
        return this.logoIcon;
    }

    public int getShowCorpName() {
        return this.showCorpName;
    }

    public int getShowCorpLogo() {
        return this.showCorpLogo;
    }

    public int getShowWaterMask() {
        return this.showWaterMask;
    }

    public int getWaterMaskType() {
        return this.waterMaskType;
    }

    public String getNavigationBarBgColor() {
        if (TextUtils.isEmpty(this.navigationBarBgCustomColor)) {
            return "#FFFFFF";
        }
        return ColorUtils.normalizeColor(this.navigationBarBgCustomColor);
    }

    public String getNavigationBarTextColor() {
        if (TextUtils.isEmpty(this.navigationBarTextColor)) {
            return "#222222";
        }
        return ColorUtils.normalizeColor(this.navigationBarTextColor);
    }

    /**
     * Unlike the other colour getters, a non-empty dialogColor is returned as stored, without
     * passing through ColorUtils.normalizeColor; the empty case yields "#337EFF".
     */
    public String getDialogColor() {
        return TextUtils.isEmpty(this.dialogColor) ? "#337EFF" : this.dialogColor;
    }

    public int getShowNavBarNew() {
        return this.showNavBarNew;
    }

    public int getShowStaffPortrait() {
        return this.showStaffPortrait;
    }

    public int getShowVisitorPortrait() {
        return this.showVisitorPortrait;
    }

    public int getStaffPortraitPosition() {
        return this.staffPortraitPosition;
    }

    /**
     * Creates and stores an empty ThemeColors on first call, so later calls return the same
     * instance and its getters supply their defaults.
     */
    public ThemeColors getTheme() {
        if (this.theme == null) {
            this.theme = new ThemeColors();
        }
        return this.theme;
    }
}
