/*
 * Holds the data of a template registered under the id "horizontal_sliding_label", built on
 * TemplateAttachmentBase rather than FetchViewModel. It carries an action, a label, an empty-list
 * hint, a product list and a version, each read from its @FieldAlias key, plus a scroll flag set
 * by callers. afterParse keeps the raw source object, and getTemplate hands that same object back
 * with "id" set to this class's template id.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.TemplateAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;
import com.qiyukf.unicorn.protocol.attach.model.BotProductActionBean;
import com.qiyukf.unicorn.protocol.attach.model.BotProductListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TmpId("horizontal_sliding_label")
public class HorizontalSlidingListTmp extends TemplateAttachmentBase {

    @FieldAlias("action")
    private BotProductActionBean action;

    @FieldAlias("empty_list_hint")
    private String emptyListHint;

    /**
     * Read by getTemplate; stays null until afterParse runs, and this class has no setter for it.
     */
    private transient JSONObject json;

    @FieldAlias("label")
    private String label;

    @FieldAlias("list")
    private List<BotProductListBean> list;

    @FieldAlias("version")
    private String version;
    private boolean isSetScroll = false;

    @Override
    public void afterParse(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    public BotProductActionBean getAction() {
        return action;
    }

    public String getEmptyListHint() {
        return emptyListHint;
    }

    public String getLabel() {
        return label;
    }

    public List<BotProductListBean> getList() {
        return list;
    }

    @Override
    public JSONObject getTemplate() {
        // Without afterParse, a fresh empty object is used, so the result holds only "id".
        // Otherwise the stored object itself is changed, so each call writes "id" into the parsed
        // data and overwrites any "id" it arrived with.
        JSONObject json = this.json == null ? new JSONObject() : this.json;
        String tmpId = getTmpId();
        try {
            // A JSONException is swallowed, so the object is then returned without the id.
            json.put("id", tmpId);
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSetScroll() {
        return this.isSetScroll;
    }

    public void setAction(BotProductActionBean action) {
        this.action = action;
    }

    public void setEmptyListHint(String emptyListHint) {
        this.emptyListHint = emptyListHint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<BotProductListBean> list) {
        this.list = list;
    }

    public void setSetScroll(boolean isSetScroll) {
        this.isSetScroll = isSetScroll;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
