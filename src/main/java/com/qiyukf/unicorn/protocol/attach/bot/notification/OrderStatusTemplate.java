/*
 * Holds the data of the "order_status" template: a label, a title and a list of actions. Each
 * action carries params, style, target, type and valid_operation as plain strings, and everything
 * is read-only once parsed.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.Identifiable;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

@TmpId("order_status")
public class OrderStatusTemplate extends FetchViewModel {

    /**
     * One entry of the "list" array; all five members stay strings, with no further parsing of
     * params or style.
     */
    public static class Action implements Identifiable {

        @FieldAlias("params")
        private String params;

        @FieldAlias("style")
        private String style;

        @FieldAlias("target")
        private String target;

        @FieldAlias("type")
        private String type;

        @FieldAlias("valid_operation")
        private String valid_operation;

        public String getParams() {
            return this.params;
        }

        public String getStyle() {
            return this.style;
        }

        public String getTarget() {
            return this.target;
        }

        public String getType() {
            return this.type;
        }

        public String getValid_operation() {
            return this.valid_operation;
        }
    }

    /**
     * Filled from the JSON key "list", with each array entry becoming an Action.
     */
    @FieldAlias("list")
    private List<Action> actionList;

    @FieldAlias("label")
    private String label;

    @FieldAlias("title")
    private String title;

    public List<Action> getActionList() {
        return this.actionList;
    }

    public String getLabel() {
        return this.label;
    }

    public String getTitle() {
        return this.title;
    }
}
