/*
 * Static map from RecyclerView to a string; its weak keys let an entry vanish once its
 * RecyclerView is garbage collected.
 */
package com.ld.obdeza.view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * 以 RecyclerView 为键保存字符串，键被回收后条目随之移除
 */
public final class ViewTransitionNames {

    @NotNull
    public static final WeakHashMap<RecyclerView, String> tagMap;

    static {
        new AtomicLong(0L);
        // WeakHashMap is not synchronized, so any use from more than one thread needs outside
        // locking.
        tagMap = new WeakHashMap<>();
    }

}
