/*
 * Handles the submit tap of a ConfirmDialog2. Without network it only shows a toast. Otherwise it
 * shows a progress message and either submits with no attachments, or collects file paths or
 * content URIs of the chosen media and starts an upload from index 0 with an empty JSON result
 * array. Selected items and grouped items are read from the dialog through its static accessors.
 */
package com.qiyukf;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.mediaselect.internal.entity.Item;
import com.qiyukf.unicorn.mediaselect.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

class SubmitClickListener implements View.OnClickListener {

    final ConfirmDialog2 owner;

    public SubmitClickListener(ConfirmDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils2.isNetworkAvailable(ConfirmDialog2.getHostContext(this.owner))) {
            ToastHelper.showToast(R.string.ysf_network_unable);
            return;
        }
        ConfirmDialog2 dialog = this.owner;
        ConfirmDialog2.showProgress(dialog, ConfirmDialog2.getHostContext(dialog).getString(R.string.ysf_submit_ing_str));
        // When exactly one item is selected and there are no groups, collection is skipped and the
        // dialog submits with no attachment list.
        if (ConfirmDialog2.getSelectedItems(this.owner).size() == 1 && ConfirmDialog2.getItemGroups(this.owner).size() <= 0) {
            ConfirmDialog2.submit(this.owner, (JSONArray) null);
            return;
        }
        ArrayList<String> compressedImgs = new ArrayList<>(6);
        ArrayList<Uri> uris = new ArrayList<>(6);
        // Items tagged EMPTY_TYPE_TAG are skipped. With the SAF option on, each entry is the
        // content URI string; otherwise it is a resolved file path. The uris list keeps the
        // matching URIs in the same order.
        for (com.qiyukf.unicorn.mediaselect.internal.entity.Item item : ConfirmDialog2.getSelectedItems(this.owner)) {
            if (!"EMPTY_TYPE_TAG".equals(item.mimeType)) {
                if (UnicornCore.getOptions().isUseSAF) {
                    compressedImgs.add(item.getContentUri().toString());
                } else {
                    String filePath = PathUtils.getPath(ConfirmDialog2.getHostContext(this.owner), item.getContentUri());
                    compressedImgs.add(filePath);
                }
                uris.add(item.getContentUri());
            }
        }
        Iterator<ArrayList<com.qiyukf.unicorn.mediaselect.internal.entity.Item>> it = ConfirmDialog2.getItemGroups(this.owner).values().iterator();
        while (it.hasNext()) {
            // Grouped items always use a resolved file path, even with the SAF option on.
            for (com.qiyukf.unicorn.mediaselect.internal.entity.Item item2 : it.next()) {
                if (!"EMPTY_TYPE_TAG".equals(item2.mimeType)) {
                    String filePath2 = PathUtils.getPath(ConfirmDialog2.getHostContext(this.owner), item2.getContentUri());
                    compressedImgs.add(filePath2);
                    uris.add(item2.getContentUri());
                }
            }
        }
        // Only the first collected entry is checked for emptiness. An empty list or a blank first
        // path falls back to submitting without attachments.
        if (compressedImgs.size() == 0 || TextUtils.isEmpty(compressedImgs.get(0))) {
            ConfirmDialog2.submit(this.owner, (JSONArray) null);
        } else if (NetworkUtils2.requiresContentUri() || UnicornCore.getOptions().isUseSAF) {
            ConfirmDialog2.uploadWithUris(this.owner, compressedImgs, uris, 0, new JSONArray());
        } else {
            ConfirmDialog2.uploadPaths(this.owner, compressedImgs, 0, new JSONArray());
        }
    }
}
