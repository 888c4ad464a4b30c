/*
 * Holds the data of the "static_union" template: a list of mixed items read from "unions" and a
 * transferRgType int. Each MixItem keeps its "detail" object and reads url, label, params and
 * target from it only when asked. An item's kind comes from its own type string and, for links,
 * also from the "type" key inside detail.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import android.text.TextUtils;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.Identifiable;
import com.qiyukf.JsonUtil;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

import org.json.JSONObject;

@TmpId("static_union")
public class MixTemplate extends FetchViewModel {

    public static class MixItem implements Identifiable {

        /**
         * Kept as a raw JSON object; each getter below looks up one key in it on every call.
         */
        @FieldAlias("detail")
        private transient JSONObject detail;

        @FieldAlias("type")
        private String type;

        /**
         * The image address comes from detail's "url" key; there is no key named image.
         */
        public String getImage() {
            return JsonUtil.getString(this.detail, "url");
        }

        public String getLabel() {
            return JsonUtil.getString(this.detail, "label");
        }

        public String getParams() {
            return JsonUtil.getString(this.detail, "params");
        }

        public String getTarget() {
            return JsonUtil.getString(this.detail, "target");
        }

        /**
         * isButton, isLink and isTel all need the outer type "link" and differ only in detail's
         * inner type: "block", "url" or "tel". So for an item of type "link" whose detail type is
         * "tel", only isTel is true, and an unknown inner type makes all three false.
         */
        public boolean isButton() {
            return TextUtils.equals(this.type, "link")
                   && TextUtils.equals(JsonUtil.getString(this.detail, "type"), "block");
        }

        /**
         * Image and rich text are decided by the outer type alone; detail is not consulted.
         */
        public boolean isImage() {
            return TextUtils.equals(this.type, "image");
        }

        public boolean isLink() {
            return TextUtils.equals(this.type, "link")
                   && TextUtils.equals(JsonUtil.getString(this.detail, "type"), "url");
        }

        public boolean isRichText() {
            return TextUtils.equals(this.type, "richText");
        }

        public boolean isTel() {
            return TextUtils.equals(this.type, "link")
                   && TextUtils.equals(JsonUtil.getString(this.detail, "type"), "tel");
        }
    }

    @FieldAlias("transferRgType")
    private int transferRgType;

    @FieldAlias("unions")
    private List<MixItem> mixItemList;

    public List<MixItem> getMixItemList() {
        return this.mixItemList;
    }

    public int getTransferRgType() {
        return transferRgType;
    }
}
