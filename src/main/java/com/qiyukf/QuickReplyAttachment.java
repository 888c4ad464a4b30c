/*
 * Attachment for the "mix_reply" template: a label and a list of quick-reply questions. Each
 * question is filled from the JSON keys label, params, style, target and type, and offers getters
 * for label, params, target and type.
 */
package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

import java.util.List;

@TmpId(value = "mix_reply")
public class QuickReplyAttachment extends FetchViewModel {
    @JsonKey("list")
    private List<Question> questions;
    @JsonKey("label")
    private String label;

    public List<Question> getQuestions() {
        return questions;
    }

    public String getLabel() {
        return label;
    }

    public static class Question implements Identifiable {
        @JsonKey("label")
        private String label;
        @JsonKey("params")
        private String params;
        @JsonKey("style")
        private String style;
        @JsonKey("target")
        private String target;
        @JsonKey("type")
        private String type;

        public String getLabel() {
            return label;
        }

        public String getParams() {
            return params;
        }

        public String getTarget() {
            return target;
        }

        public String getType() {
            return type;
        }


    }

}
