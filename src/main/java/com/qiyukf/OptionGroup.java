/*
 * Named group of integer-valued options that records whether several may be chosen at once.
 * Options are appended through addOption, which returns the group for chaining. getOptions hands
 * out the live list, so changes made through it alter the group. Option2 subclasses supply
 * sub-option labels, both overall and per option.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class OptionGroup {

    private final List<Option2> options = new ArrayList<>();
    private final String name;
    private final boolean multiSelect;

    public OptionGroup(String name, boolean multiSelect) {
        this.name = name;
        this.multiSelect = multiSelect;
    }

    public String getName() {
        return name;
    }

    public List<Option2> getOptions() {
        return options;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public final OptionGroup addOption(Option2 option) {
        this.options.add(option);
        return this;
    }

    public abstract static class Option2 {
        protected final int value;

        public Option2(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return Integer.toString(this.value);
        }

        public abstract String[] getSubOptions();

        public abstract String[] getSubOptionsFor(Option2 option);
    }
}
