/*
 * Keeps the list of picked photos in one Java-serialized file under the app's files directory.
 * savePickedPhotos overwrites that file. loadPickedPhotos reads it back and then deletes it, so
 * each saved list is returned by at most one load.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.uikit.common.media.picker.model.PhotoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PickerPhotoCache {

    public static void savePickedPhotos(Context context, ArrayList<PhotoInfo> photos) {
        try {
            String path = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            // This creates the qiyu directory if it is missing; FileOutputStream then creates or
            // truncates the file itself.
            new File(path).getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(path);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(photos);
                oos.close();
            } finally {
                fos.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static ArrayList<PhotoInfo> loadPickedPhotos(Context context) {
        ArrayList<PhotoInfo> photos = null;
        try {
            String path = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    photos = (ArrayList<PhotoInfo>) ois.readObject();
                } finally {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                    // The file is deleted even when deserialization fails, so a corrupt file is
                    // not read a second time.
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }

        // A missing file or any read failure gives an empty list, never null.
        if (photos == null) {
            photos = new ArrayList<>();
        }

        return photos;
    }
}
