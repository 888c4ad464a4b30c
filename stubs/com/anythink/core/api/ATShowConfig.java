// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.core.api;

public final class ATShowConfig {
    private ATShowConfig() {}

    public static final class Builder {
        public Builder scenarioId(String scenarioId) { return this; }

        public Builder showCustomExt(String showCustomExt) { return this; }

        public ATShowConfig build() { return new ATShowConfig(); }
    }
}
