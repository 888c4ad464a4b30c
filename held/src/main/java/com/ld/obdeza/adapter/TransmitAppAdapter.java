/*
 * Shows a list of UploadFileInfo items, each with a name, size, an icon chosen by file type and a
 * DownloadProgressButton for its progress. convert binds rows in full. updateProgress finds rows
 * by path and notifies them with a marker payload, so onBindViewHolder redraws only the progress
 * button. Removal matches by path, removes only the first match and reports it through
 * notifyItemRemoved.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.UploadFileType;
import com.ld.common.ui.view.DownloadProgressButton;
import com.ld.obdeza.R;

import app.support.base.runtime.context.util.ContextHolder;
import app.support.common.image.ImageUtils;
import app.support.imageloader.core.ImageLoader;

import java.util.List;

public class TransmitAppAdapter extends BaseDisposable<UploadFileInfo> {

    /**
     * Marker payload that limits a rebind to the progress button; updateProgress sends it and
     * onBindViewHolder checks for it.
     */
    private static final String PROGRESS_PAYLOAD = "update_downloading_progress";

    public TransmitAppAdapter(List<UploadFileInfo> list) {
        super(R.layout.item_transmit_upload);
        setList(list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                // For the marker, only the progress button is touched and name, icon and text stay
                // as they are; any other payload falls back to a full bind through the superclass.
                if (payload != null && !TextUtils.isEmpty(payload.toString()) && payload.equals(PROGRESS_PAYLOAD)) {
                    DownloadProgressButton progressButton = holder.getView(R.id.progress);
                    progressButton.setState(2);
                    progressButton.setProgress(getData().get(position).getDownLoadingProgress());
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UploadFileInfo item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.name, item.getName()).setText(R.id.size, item.getSsize());
        // Records the row's layout position on the item as of this bind.
        item.position = helper.getLayoutPosition();

        ImageView imageView = helper.getView(R.id.icon);
        // APK rows get the package icon and pass true for version and package name only when that
        // text is non-empty. Other types pass false for both and get a fixed or loaded image.
        if (item.getUploadFileType() == UploadFileType.APK) {
            ImageUtils.loadApkIcon(getContext(), item.getIconPath(), imageView);
            if (!TextUtils.isEmpty(item.getVersion())) {
                helper.setText(R.id.version, item.getVersion());
                helper.setGoneWithOldVersion(R.id.version, true);
            } else {
                helper.setGoneWithOldVersion(R.id.version, false);
            }
            if (!TextUtils.isEmpty(item.getPackageName())) {
                helper.setText(R.id.package_name, item.getPackageName());
                helper.setGoneWithOldVersion(R.id.package_name, true);
            } else {
                helper.setGoneWithOldVersion(R.id.package_name, false);
            }

        } else {
            helper.setGoneWithOldVersion(R.id.version, false);
            helper.setGoneWithOldVersion(R.id.package_name, false);
            helper.setGoneWithOldVersion(R.id.name, true);
            helper.setGoneWithOldVersion(R.id.size, true);

            if (item.getUploadFileType() == UploadFileType.FILE) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.upload_file));
            } else if (item.getUploadFileType() == UploadFileType.PICTURE) {
                // Pictures load from their own path, with the same drawable shown while loading
                // and on error.
                ImageLoader.with(ContextHolder.getContext()).load(item.getPath()).placeholder(R.mipmap.upload_picture)
                        .error(R.mipmap.upload_picture).into(imageView);
            }
        }

        DownloadProgressButton progressButton = helper.getView(R.id.progress);
        progressButton.setState(2);
        progressButton.setProgress(item.getDownLoadingProgress());

    }

    public void removeItem(UploadFileInfo item) {
        if (item == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            UploadFileInfo info = getData().get(i);
            // Compares by path rather than identity, so a different object with the same path
            // removes the row; null entries and null paths are skipped.
            if ((info != null) && (info.getPath() != null) && (info.getPath().equals(item.getPath()))) {
                getData().remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void removeByPath(String str) {
        if (str == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            UploadFileInfo info = getData().get(i);
            if ((info != null) && (info.getPath() != null) && (info.getPath().equals(str))) {
                getData().remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void updateProgress(String path, int progress) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Unlike the removals, this keeps scanning, so every row with the path gets the new
        // progress: two rows with path p both update and both are notified.
        for (int i = 0; i < getData().size(); i++) {
            UploadFileInfo info = getData().get(i);
            if (info != null && path.equals(info.getPath())) {
                info.setDownLoadingProgress(progress);
                notifyItemChanged(i, PROGRESS_PAYLOAD);
            }
        }
    }

    public void clear() {
    }

}
