// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// opens a link tapped in a message.
package com.qiyukf;

import android.content.Context;

public interface LinkClickListener {
    void openUrl(Context context, String url);
}
