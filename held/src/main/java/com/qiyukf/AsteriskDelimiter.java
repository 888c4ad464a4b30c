/*
 * Emphasis delimiter processor set up for the '*' character.
 */
package com.qiyukf;

public class AsteriskDelimiter extends EmphasisDelimiterProcessor {

    public AsteriskDelimiter() {
        super('*');
    }
}
