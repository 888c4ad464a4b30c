/*
 * Keeps one Source reference, set at construction and not final.
 */
package com.qiyukf;

class SourceHolder {

    Source target;

    public SourceHolder(Source target) {
        this.target = target;
    }
}
