/*
 * Holds the data of a bot template registered under the id "horizontal_sliding_list": an action, a
 * label, a hint for an empty list, a list of product entries and a version string. Each field is
 * read from the JSON key named in its @FieldAlias. afterParse also keeps the whole source object,
 * so callers can reach keys that have no field of their own through getJson.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FetchViewModel;
import com.qiyukf.FieldAlias;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;
import com.qiyukf.unicorn.protocol.attach.model.BotProductActionBean;
import com.qiyukf.unicorn.protocol.attach.model.BotProductListBean;

import java.util.List;

import org.json.JSONObject;

@TmpId("horizontal_sliding_list")
public class HorizontalSlidingLabelTmp extends FetchViewModel {

    @FieldAlias("action")
    private BotProductActionBean action;

    @FieldAlias("empty_list_hint")
    private String emptyListHint;

    private transient JSONObject json;

    @FieldAlias("label")
    private String label;

    @FieldAlias("list")
    private List<BotProductListBean> list;

    @FieldAlias("version")
    private String version;

    @Override
    public void afterParse(JSONObject jsonObject) {
        // Stores a reference to the parsed object, not a copy, so later changes to that object
        // show through getJson.
        this.json = jsonObject;
    }

    public BotProductActionBean getAction() {
        return action;
    }

    public String getEmptyListHint() {
        return emptyListHint;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getLabel() {
        return label;
    }

    public List<BotProductListBean> getList() {
        return list;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(BotProductActionBean action) {
        this.action = action;
    }

    public void setEmptyListHint(String emptyListHint) {
        this.emptyListHint = emptyListHint;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<BotProductListBean> list) {
        this.list = list;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
