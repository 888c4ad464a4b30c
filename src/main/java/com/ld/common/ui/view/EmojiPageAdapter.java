/*
 * Splits an emoji list into pages of 23, and shows each page as a non-scrolling 8-column grid.
 * EmojiGridAdapter adds a delete cell after each page's emojis, so a full page holds 24 cells,
 * three rows of 8. Clicks on each page go through dispatchEmojiClick, which reads this adapter's
 * listener when the click happens, so the listener can be set or changed after the pages are
 * built.
 */
package com.ld.common.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiPageAdapter extends PagerAdapter {

    public List<String> emojis;
    public EmojiGridAdapter.OnEmojiClickListener emojiClickListener;

    public EmojiPageAdapter(List<String> emojis) {
        this.emojis = emojis;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (emojis == null) {
            return 0;
        }
        // Rounds up so a partial last page still counts: 50 emojis gives 50 / 23 = 2.17, so 3
        // pages; 46 gives exactly 2; an empty list gives 0.
        return (int)Math.ceil(emojis.size() / 23f);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final RecyclerView recyclerView = new RecyclerView(container.getContext());

        // End index is exclusive and clamped to the list size: for page 2 of 50 emojis, the range
        // 46 to 69 becomes 46 to 50, so the page shows 4 emojis.
        final int end = (position + 1) * 23;
        int endIndex;
        if(end > emojis.size()) {
            endIndex = emojis.size();
        } else {
            endIndex = end;
        }
        // subList returns a view backed by emojis, not a copy.
        List<String> data = emojis.subList(position * 23, endIndex);
        EmojiGridAdapter gridAdapter = new EmojiGridAdapter(data);
        gridAdapter.setOnEmojiClickListener((emoji, type) -> dispatchEmojiClick(emoji, type));
        recyclerView.setAdapter(gridAdapter);
        // Blocking vertical scrolling keeps the grid from taking vertical drags, so a page's rows
        // must fit the pager's height.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The returned view is the key that isViewFromObject compares against and that destroyItem
        // removes.
        return recyclerView;
    }

    public final void dispatchEmojiClick(String emoji, int type) {
        if (emojiClickListener != null) {
            emojiClickListener.onEmojiClick(emoji, type);
        }
    }


    public void setOnEmojiClickListener(EmojiGridAdapter.OnEmojiClickListener onEmojiClickListener) {
        this.emojiClickListener = onEmojiClickListener;
    }
}
