/*
 * Shows a grid of emoji strings followed by one delete cell, so the item count is the list size
 * plus one and the last position has the delete view type. Emoji cells inflate item_emoji and show
 * their string, while the delete cell is a plain ImageView built in code. Both holders report
 * clicks to one OnEmojiClickListener: an emoji click passes the emoji with type 1, and a delete
 * click passes null with type 2. Each holder captures the listener when it is created, so the
 * listener must be set before holders are created for them to use it.
 */
package com.ld.common.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.common.R;

import java.util.List;

public class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_EMOJI = 1;
    public static final int VIEW_TYPE_DELETE = 2;

    public List<String> emojis;
    public OnEmojiClickListener emojiClickListener;

    public EmojiGridAdapter(List<String> emojis) {
        this.emojis = emojis;
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells at all, not even delete; an empty non-null list yields only
        // the delete cell.
        if (emojis == null) {
            return 0;
        }
        return emojis.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra slot is the position equal to the list size: with 23 emojis, positions 0 to 22
        // are emojis and position 23 is delete.
        if (position == emojis.size()) {
            return VIEW_TYPE_DELETE;
        }
        return VIEW_TYPE_EMOJI;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delete cells need no binding because their image is set when they are created.
        if (getItemViewType(position) == VIEW_TYPE_EMOJI) {
            ((EmojiViewHolder) holder).bind(emojis, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMOJI) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            return new EmojiViewHolder(view, emojiClickListener);
        } else {
            ImageView ivDelete = new ImageView(parent.getContext());
            ivDelete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivDelete.setImageResource(R.drawable.ic_delete_emoji);
            return new DeleteViewHolder(ivDelete, emojiClickListener);
        }
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final TextView emojiText;

        public EmojiViewHolder(View itemView, OnEmojiClickListener onItemClickListener) {
            super(itemView);
            // The listener passed in is captured here, so a later setOnEmojiClickListener call
            // does not reach this holder.
            itemView.setOnClickListener(v -> dispatchClick(onItemClickListener, v));
            emojiText = itemView.findViewById(R.id.tv_emoji);
        }

        private void dispatchClick(OnEmojiClickListener onItemClickListener, View v) {
            if (onItemClickListener != null) {
                // The emoji is read at click time from the adapter's emojis field using
                // getLayoutPosition, not from the list and position given to bind.
                onItemClickListener.onEmojiClick(emojis.get(getLayoutPosition()), VIEW_TYPE_EMOJI);
            }
        }

        public void bind(List<String> emojis, int position) {
            emojiText.setText(emojis.get(position));
        }
    }

    public static class DeleteViewHolder extends RecyclerView.ViewHolder {


        public DeleteViewHolder(View itemView, OnEmojiClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The emoji argument is null for delete, so listeners must check the type
                    // before using it.
                    onItemClickListener.onEmojiClick(null, VIEW_TYPE_DELETE);
                }
            });
        }
    }


    /**
     * Only holders created after this call use the new listener.
     */
    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.emojiClickListener = onEmojiClickListener;
    }

    public interface OnEmojiClickListener {
        /**
         * emoji点击
         *
         * @param emoji emoji
         * @param type  1：emoji，2：删除
         */
        void onEmojiClick(String emoji, int type);
    }
}
