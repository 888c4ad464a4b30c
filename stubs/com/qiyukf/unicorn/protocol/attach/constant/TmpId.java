// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// names the template id an attachment class is parsed for.
package com.qiyukf.unicorn.protocol.attach.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TmpId {
    String value();
}
