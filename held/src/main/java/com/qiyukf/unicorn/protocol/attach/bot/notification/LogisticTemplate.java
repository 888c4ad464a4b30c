/*
 * Holds the data of the "order_logistic" template: an action with p_name and target, a label, a
 * list of logistic entries each with text and a timestamp, and a title. The title arrives as a
 * JSON string. afterParse turns that string into a Title object, which getTitle returns.
 * showComplete is a display flag that callers set and read; it is not parsed.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import android.text.TextUtils;

import com.qiyukf.AttachParser;
import com.qiyukf.FetchViewModel;
import com.qiyukf.FieldAlias;
import com.qiyukf.Identifiable;
import com.qiyukf.JsonUtil;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

import org.json.JSONObject;

@TmpId("order_logistic")
public class LogisticTemplate extends FetchViewModel {

    @FieldAlias("action")
    private Action action;

    @FieldAlias("label")
    private String label;

    @FieldAlias("list")
    private List<Logistic> logisticList;

    private transient boolean showComplete;

    /**
     * title keeps the raw string from JSON; titleObject is built from it in afterParse and is what
     * getTitle returns, while the string itself has no getter.
     */
    @FieldAlias("title")
    private String title;
    private Title titleObject;

    public static class Action implements Identifiable {

        @FieldAlias("p_name")
        private String p_name;

        @FieldAlias("target")
        private String target;

        public String getP_name() {
            return this.p_name;
        }

        public String getTarget() {
            return this.target;
        }
    }

    public static class Logistic implements Identifiable {

        @FieldAlias("logistic")
        private String logistic;

        @FieldAlias("timestamp")
        private String timestamp;

        public String getLogistic() {
            return this.logistic;
        }

        public String getTimestamp() {
            return this.timestamp;
        }
    }

    /**
     * Not static, so each Title is bound to an enclosing LogisticTemplate; afterParse creates it
     * with new Title() from inside the outer instance.
     */
    public class Title implements Identifiable {

        @FieldAlias("label")
        private String label;

        private void fromJson(JSONObject object) {
            AttachParser.fillAnnotatedFields(this, object);
        }

        public String getLabel() {
            return this.label;
        }
    }

    public Action getAction() {
        return this.action;
    }

    public String getLabel() {
        return this.label;
    }

    public List<Logistic> getLogisticList() {
        return this.logisticList;
    }

    public Title getTitle() {
        return this.titleObject;
    }

    public boolean isShowComplete() {
        return this.showComplete;
    }

    public void setShowComplete(boolean showComplete) {
        this.showComplete = showComplete;
    }

    @Override
    public void afterParse(JSONObject object) {
        super.afterParse(object);
        // A Title is created even when title is null or empty, so getTitle is non-null once
        // afterParse has run; its label then stays null.
        this.titleObject = new Title();
        // Only a non-empty string is parsed: a title of {"label":"Track"} gives a Title whose
        // label is "Track".
        if (!TextUtils.isEmpty(this.title)) {
            this.titleObject.fromJson(JsonUtil.parseJsonObject(this.title));
        }
    }
}
