/*
 * Returns a single "event_history" option group holding two options, numbered 1 and 2.
 */
package com.qiyukf;

public class EventHistoryConfigs {

    public static OptionGroup[] getConfigs() {
        return new OptionGroup[]{
                new OptionGroup("event_history", true)
                        .addOption(new EventHistoryCreateOption(1))
                        .addOption(new EventHistoryUpgradeOption(2)),
        };
    }
}
