// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a message whose text can be copied.
package com.qiyukf.unicorn.protocol.attach;

import android.content.Context;

public interface CopyableAttachment {
    String getCopyText(Context context);
}
