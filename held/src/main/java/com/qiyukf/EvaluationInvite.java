/*
 * Models an evaluation invitation whose JSON-keyed fields carry a prompt, session id and end time,
 * a popup flag and a nested JSON string in content. getEvaluation parses that string into an
 * EvaluationSetting, and the setting's getConfig parses its own evaluation string into an
 * EvaluationConfig. The config also gets the setting's default-satisfied value and invite message.
 */
package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.model.EvaluationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationInvite implements Identifiable {

    private EvaluationSetting evaluation;

    @JsonKey("prompt")
    private String prompt;

    @JsonKey("sessionEndTime")
    private long sessionEndTime;

    @JsonKey("sessionId")
    private long sessionId;

    @JsonKey("content")
    private String content;

    @JsonKey("popupEvaluate")
    private int popupEvaluate;

    public EvaluationSetting getEvaluation() {
        // Each call parses the content again and builds a new setting; when parsing yields null,
        // the setting from an earlier call is returned, or null if none was ever built.
        JSONObject json = JsonUtil.parse(this.content);
        if (json != null) {
            this.evaluation = new EvaluationSetting();
            AttachParser.fillAnnotatedFields(this.evaluation, json);
        }
        return this.evaluation;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public long getSessionEndTime() {
        return this.sessionEndTime;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public boolean isPopupEvaluate() {
        // Only the exact value 1 counts as true; 0, 2 or any other number reads as false.
        return this.popupEvaluate == 1;
    }

    public static class EvaluationSetting implements Identifiable {

        @JsonKey("sessionid")
        private long sessionId;

        @JsonKey("evaluation")
        private String evaluation;

        @JsonKey("evaluationTimes")
        private int evaluationTimes;

        @JsonKey("message")
        private String messageInvite;

        @JsonKey("evaluation_auto_popup")
        private int evaluationAutoPopup;

        @JsonKey("defaultSatisfied")
        private int defaultSatisfied;

        @JsonKey("evaluated")
        private String evaluated;

        /**
         * Has no JSON key, so it is filled only by getConfig, which rebuilds it on every call.
         */
        private EvaluationConfig config;


        public EvaluationConfig getConfig() {
            JSONObject json = JsonUtil.parse(this.evaluation);
            if (json != null) {
                this.config = new EvaluationConfig();
                try {
                    // Both values are added to the parsed JSON before fromJson reads it, so they
                    // are parsed along with the rest; a failed put is ignored.
                    json.put("defaultSatisfied", defaultSatisfied);
                } catch (JSONException ignored) {
                }
                try {
                    json.put("richTextInvite", this.messageInvite);
                } catch (JSONException ignored) {
                }
                this.config.fromJson(json);
            } else {
                // An evaluation string that does not parse gives the default config instead of an
                // error.
                this.config = EvaluationConfig.getDefault();
            }
            // Applied again in both branches, so the default config also carries this setting's
            // values, and the stored values win over anything fromJson read.
            this.config.setDefaultSatisfied(this.defaultSatisfied);
            this.config.setRichTextInvite(this.messageInvite);
            return this.config;
        }

    }
}
