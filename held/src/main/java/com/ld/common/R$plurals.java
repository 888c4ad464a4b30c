/*
 * Holds resource IDs for plural strings, which Resources.getQuantityString resolves to the form
 * that matches a given count in the current locale.
 */
package com.ld.common;

public final class R$plurals {
    public static final int google_period_day = 2131820547;

    public static final int google_period_month = 2131820548;

    public static final int google_period_week = 2131820549;

    public static final int google_period_year = 2131820550;

    public static final int wel_duration_hour = 2131820552;

    public static final int wel_duration_min = 2131820553;

    private R$plurals() {
    }
}
