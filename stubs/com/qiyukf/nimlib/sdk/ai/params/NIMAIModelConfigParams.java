// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the model settings of an AI call, read when they are sent.
package com.qiyukf.nimlib.sdk.ai.params;

public class NIMAIModelConfigParams {
    private String prompt;
    private Integer maxTokens;
    private Double topP;
    private Double temperature;

    public String getPrompt() {
        return prompt;
    }

    public Integer getMaxTokens() {
        return maxTokens;
    }

    public Double getTopP() {
        return topP;
    }

    public Double getTemperature() {
        return temperature;
    }
}
