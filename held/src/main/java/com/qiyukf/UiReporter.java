/*
 * Singleton reporter for the "ui" module; push records the given target with the action "push"
 * through the inherited report.
 */
package com.qiyukf;

public class UiReporter extends EventReporter {
    public static UiReporter getInstance() {
        return UiReporter.InstanceHolder.getInstance();
    }

    public void push(String target) {
        report(target, "push");
    }

    @Override
    public String getModuleName() {
        return "ui";
    }

    public static class InstanceHolder {
        /**
         * Built once when InstanceHolder is first initialized.
         */
        private static final UiReporter instance = new UiReporter();

        public static UiReporter getInstance() {
            return instance;
        }
    }
}
