/*
 * Subclass of NimStrings that declares nothing and inherits all its behaviour.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.NimStrings;

public class SummaryStrings extends NimStrings {
}
