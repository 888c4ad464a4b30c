// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// names the JSON key a field is read from.
package com.qiyukf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AttachTag {
    String value();
}
