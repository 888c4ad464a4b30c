// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the base of a bot template message; a template reads what its fields do not hold in afterParse
// and may give the text a copy puts on the clipboard.
package com.qiyukf;

import android.content.Context;

import org.json.JSONObject;

public abstract class FetchViewModel {

    public void afterParse(JSONObject json) {
    }

    public String getCopyText(Context context) {
        return null;
    }
}
