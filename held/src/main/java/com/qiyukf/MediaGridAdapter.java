/*
 * Binds a list of media Items to grid cells, each holding a photo, a video badge and a delete
 * icon. A special placeholder item (mimeType "EMPTY_TYPE_TAG") renders as an add button that opens
 * the picker. Other items get a thumbnail, delete and click handlers that keep the cell's
 * position. Click, image and permission helpers receive the adapter and read its private state
 * through the static accessors. requestPermission asks for storage access before the picker flow
 * continues in PermissionRequestCallback.
 */
package com.qiyukf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qiyukf.unicorn.mediaselect.internal.entity.Item;

import java.util.ArrayList;

public class MediaGridAdapter extends BaseAdapter {
    private Activity activity;
    private Fragment fragment;
    private ArrayList<Item> items;
    private PhotoActionListener listener;
    private SelectionListener selectionListener;

    /**
     * Built from an Activity, fragment stays null, so getFragment returns null for this adapter.
     */
    public MediaGridAdapter(Activity activity, ArrayList<Item> list, PhotoActionListener photoActionListener, SelectionListener selectionListener) {
        this.activity = activity;
        this.items = list;
        this.listener = photoActionListener;
        this.selectionListener = selectionListener;
    }

    /**
     * The activity is read from the fragment once, at construction; it is used for inflation and
     * permission requests.
     */
    public MediaGridAdapter(Fragment fragment, ArrayList<Item> list, PhotoActionListener photoActionListener, SelectionListener selectionListener) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.items = list;
        this.listener = photoActionListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getCount() {
        // The count includes the placeholder item if the list holds one.
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new cell creates a ViewHolder that stores itself as the view's tag; recycled cells
        // read it back instead of repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.ysf_item_loading_unloading_confirm, (ViewGroup) null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Item item = this.items.get(i);
        // A null entry returns the view unchanged, so a recycled cell keeps whatever it showed
        // before.
        if (item == null) {
            return view;
        }
        // Placeholder slot that opens the media picker
        if ("EMPTY_TYPE_TAG".equals(item.mimeType)) {
            // Resets the photo tag to "" and hides the delete icon, since this cell cannot be
            // removed; videoTag is reused to show the add icon.
            viewHolder.photo.setImageResource(R.drawable.ysf_leave_msg_select_photo_default_back);
            viewHolder.photo.setTag("");
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.videoTag.setVisibility(View.VISIBLE);
            viewHolder.videoTag.setImageResource(R.drawable.ysf_leave_msg_add_back);
            // Tinting is applied only when UIConfigManager is enabled; the photo uses the theme
            // border colour parsed by Color.parseColor.
            if (UIConfigManager.getInstance().isEnabled()) {
                viewHolder.videoTag.getDrawable().setColorFilter(androidx.appcompat.app.l_2.a(), PorterDuff.Mode.SRC_IN);
                viewHolder.photo.getDrawable().setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getTheme().getBorderColor()), PorterDuff.Mode.SRC_IN);
            }
            viewHolder.container.setOnClickListener(new MediaPickClickListener(this));
            return view;
        }
        if (item.uri != null) {
            // A thumbnail is loaded when SAF is off or the item is a video or image; otherwise the
            // cell shows a generic file icon.
            if (!UnicornCore.k().isUseSAF || item.isVideo() || item.isImage()) {
                if (item.isVideo()) {
                    viewHolder.videoTag.setVisibility(View.VISIBLE);
                    viewHolder.videoTag.setImageResource(R.drawable.ysf_video_play_icon);
                } else {
                    viewHolder.videoTag.setVisibility(View.GONE);
                }
                // The photo's tag records the URI string passed to the loader, and
                // AnnexImageCallback receives the holder and item.
                viewHolder.photo.setTag(item.uri.toString());
                // The requested size is 81dp square.
                ImageLoader2.load(item.uri.toString(), DensityUtils.dpToPx(null, 81.0f), DensityUtils.dpToPx(null, 81.0f), new AnnexImageCallback(this, viewHolder, item));
            } else {
                viewHolder.photo.setImageResource(R.drawable.ysf_message_file_icon_unknown_preview);
                viewHolder.videoTag.setVisibility(View.GONE);
            }
        }
        // Non-placeholder items always get a visible delete icon, and both listeners capture the
        // current position i, rebound on every getView.
        viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        viewHolder.deleteIcon.setOnClickListener(new PhotoRemoveClickListener(this, i));
        viewHolder.container.setOnClickListener(new PhotoClickListener(this, i));
        return view;
    }

    /**
     * Requests storage permission for the adapter's activity and hands the outcome, with the event
     * and entry, to PermissionRequestCallback.
     */
    public static void requestPermission(MediaGridAdapter mediaGridAdapter, UnicornEventBase unicornEventBase, RequestPermissionEventEntry requestPermissionEventEntry) {
        PermissionRequest2.of(mediaGridAdapter.activity).permissions(PermissionConstants.STORAGE).callback(new PermissionRequestCallback(mediaGridAdapter, unicornEventBase, requestPermissionEventEntry)).request();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter what the adapter
     * shows.
     */
    public static ArrayList getItems(MediaGridAdapter mediaGridAdapter) {
        return mediaGridAdapter.items;
    }

    public static PhotoActionListener getListener(MediaGridAdapter mediaGridAdapter) {
        return mediaGridAdapter.listener;
    }

    public static SelectionListener getSelectionListener(MediaGridAdapter mediaGridAdapter) {
        return mediaGridAdapter.selectionListener;
    }

    public static Activity getActivity(MediaGridAdapter mediaGridAdapter) {
        return mediaGridAdapter.activity;
    }

    public static Fragment getFragment(MediaGridAdapter mediaGridAdapter) {
        return mediaGridAdapter.fragment;
    }

    /**
     * Holds the four cell views looked up once per inflated layout.
     */
    public class ViewHolder {
        public FrameLayout container;
        public ImageView deleteIcon;
        public ImageView photo;
        public ImageView videoTag;

        public ViewHolder(View view) {
            this.container = (FrameLayout) view.findViewById(R.id.ysf_fl_Photo);
            this.photo = (ImageView) view.findViewById(R.id.ysf_iv_Photo);
            this.deleteIcon = (ImageView) view.findViewById(R.id.ysf_iv_delete);
            this.videoTag = (ImageView) view.findViewById(R.id.ysf_iv_leave_msg_video_tag);
            view.setTag(this);
        }
    }
}
