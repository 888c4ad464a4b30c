/*
 * Emphasis delimiter processor set up for the underscore character.
 */
package com.qiyukf;

public class UnderscoreDelimiter extends EmphasisDelimiterProcessor {
    public UnderscoreDelimiter() {
        super('_');
    }
}
