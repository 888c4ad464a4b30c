/*
 * Holds the payload of command 11047: a relationEnable int, an isSubmit flag, a message, a
 * work-sheet template and a worksheet id, each read from its @FieldAlias key. afterParse lets the
 * base class fill the fields first, then hands the "workSheetTemplateVo" sub-object to the
 * template's own afterParse. toJsonObject adds isSubmit to whatever the base class builds.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.JsonUtil;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import org.json.JSONException;
import org.json.JSONObject;

@CmdId(11047)
public class InviteInputWrokSheetAttachment extends YsfAttachmentBase {
    @FieldAlias("relationEnable")
    private int relationEnable;

    @FieldAlias("isSubmit")
    private boolean isSubmit;
    @FieldAlias("message")
    private String message;

    @FieldAlias("workSheetTemplateVo")
    private WorkSheetTemplate template;

    @FieldAlias("worksheetId")
    private long worksheetId;

    public int getRelationEnable() {
        return relationEnable;
    }

    public WorkSheetTemplate getTemplate() {
        return template;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setRelationEnable(int relationEnable) {
        this.relationEnable = relationEnable;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public void setTemplate(WorkSheetTemplate template) {
        this.template = template;
    }

    @Override
    public void afterParse(JSONObject json) {
        super.afterParse(json);
        // Must run after super.afterParse, because it relies on template already being non-null,
        // filled by the base parse from the same "workSheetTemplateVo" key.
        template.afterParse(JsonUtil.getJsonObject(json, "workSheetTemplateVo"));
    }

    @Override
    public JSONObject toJsonObject(boolean addCmdId) {
        JSONObject object = super.toJsonObject(addCmdId);
        try {
            // Only isSubmit is added on top of the base output; on a JSONException the object is
            // returned as built so far.
            object.put("isSubmit", isSubmit);
        } catch (JSONException e) {
        }
        return object;
    }
}
