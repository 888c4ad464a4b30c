/*
 * Read access by position to a sized, indexed collection of ECPoint items.
 */
package com.qiyukf;

public interface ItemSource {

    int size();

    ECPoint getItem(int position);
}
