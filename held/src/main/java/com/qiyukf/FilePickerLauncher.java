/*
 * Opens FilePickerActivity for a result with fixed options: select mode 1, directories not
 * selectable, hidden files shown, no type filter or root path, caching off, and a size cap of 100
 * MB. The options travel as a Serializable under the "param" key of the intent extras, and the
 * caller's requestCode identifies the reply in its onActivityResult.
 */
package com.qiyukf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.fileselect.ui.activity.FilePickerActivity;

public class FilePickerLauncher {

    /**
     * These fields hold the launcher's settings; startPicker assigns every one, so the field
     * initializers do not affect that path.
     */
    private Activity activity;
    private int requestCode;

    private String title;
    private boolean dirSelectable = true;
    private int selectMode;
    private long maxFileSize;
    private boolean showHidden = true;
    private boolean cacheEnabled = true;

    public static void startPicker(Activity activity, int requestCode) {
        FilePickerLauncher unicornFilePickerBuilder = new FilePickerLauncher();
        unicornFilePickerBuilder.activity = activity;
        unicornFilePickerBuilder.requestCode = requestCode;
        // A null activity fails here at getString, before the null check below is reached.
        unicornFilePickerBuilder.title = activity.getString(R.string.ysf_pick_file_activity_label);
        unicornFilePickerBuilder.dirSelectable = false;
        unicornFilePickerBuilder.selectMode = 1;
        unicornFilePickerBuilder.cacheEnabled = false;
        // 100 * 1024 * 1024 = 104,857,600 bytes; the L suffix keeps the product in long
        // arithmetic.
        unicornFilePickerBuilder.maxFileSize = 100L * 1024 * 1024;
        unicornFilePickerBuilder.showHidden = true;
        if (unicornFilePickerBuilder.activity != null) {
            Intent intent = new Intent(unicornFilePickerBuilder.activity, FilePickerActivity.class);
            FilePickerOptions options = new FilePickerOptions();
            options.setTitle(unicornFilePickerBuilder.title);
            options.setDirSelectable(unicornFilePickerBuilder.dirSelectable);
            options.setFileTypes((String[]) null);
            options.setSelectMode(unicornFilePickerBuilder.selectMode);
            options.setShowHidden(unicornFilePickerBuilder.showHidden);
            options.setRootPath((String) null);
            options.setMaxFileSize(unicornFilePickerBuilder.maxFileSize);
            options.setCacheEnabled(unicornFilePickerBuilder.cacheEnabled);

            Bundle bundle = new Bundle();
            // The picker activity reads its options back from this "param" key.
            bundle.putSerializable("param", options);
            intent.putExtras(bundle);
            unicornFilePickerBuilder.activity.startActivityForResult(intent, unicornFilePickerBuilder.requestCode);

        } else {
            throw new RuntimeException(
                    "You must pass Activity or Fragment by withActivity or withFragment or withSupportFragment method");
        }
    }
}
