/*
 * Holds the data of the "reply_asked" template: a label and a list of items, each with a numeric
 * id, knowledge text, params and a type. Setters at both levels let callers build or change the
 * template without JSON.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.Identifiable;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

@TmpId("reply_asked")
public class ReplayAskedTemplate extends FetchViewModel {

    public static class ReplayAskedItem implements Identifiable {

        /**
         * Stored as a long, so ids beyond the int range still fit.
         */
        @FieldAlias("id")
        private long id;

        @FieldAlias("knowledge")
        private String knowledge;

        @FieldAlias("params")
        private String params;

        @FieldAlias("type")
        private String type;

        public long getId() {
            return this.id;
        }

        public String getKnowledge() {
            return this.knowledge;
        }

        public String getParams() {
            return this.params;
        }

        public String getType() {
            return this.type;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @FieldAlias("label")
    private String label;

    /**
     * Filled from "list"; setLabelList replaces the reference rather than copying the entries.
     */
    @FieldAlias("list")
    private List<ReplayAskedItem> labelList;

    public String getLabel() {
        return this.label;
    }

    public List<ReplayAskedItem> getLabelList() {
        return this.labelList;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelList(List<ReplayAskedItem> list) {
        this.labelList = list;
    }
}
