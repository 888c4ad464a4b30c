/*
 * Holds the data of the "refund_detail" template: a label, a list of extra strings and a state
 * with a name and a type, all read from their @FieldAlias keys.
 */
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.FieldAlias;
import com.qiyukf.FetchViewModel;
import com.qiyukf.Identifiable;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

@TmpId("refund_detail")
public class RefundTemplate extends FetchViewModel {

    /**
     * Extra lines come from the JSON key "list", not a key named extra.
     */
    @FieldAlias("list")
    private List<String> extraList;

    @FieldAlias("label")
    private String label;

    @FieldAlias("state")
    private State state;

    public static class State implements Identifiable {

        @FieldAlias("name")
        private String name;

        @FieldAlias("type")
        private String type;

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }
    }

    public List<String> getExtraList() {
        return this.extraList;
    }

    public String getLabel() {
        return this.label;
    }

    public State getState() {
        return this.state;
    }
}
