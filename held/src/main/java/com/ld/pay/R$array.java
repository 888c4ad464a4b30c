/*
 * Holds a single int constant that Android array-resource lookups accept, with a private
 * constructor.
 */
package com.ld.pay;

public final class R$array {
    public static final int array_wallet_card_border = 2130903053;

    private R$array() {
    }
}
