/*
 * Declares a transformer from string lists to string lists that also has an accept method able to
 * throw.
 */
package com.qiyukf;

import java.util.List;

public interface ListCallback extends Transformer2<List<String>, List<String>> {
    public void accept(List<String> list) throws Exception;
}
