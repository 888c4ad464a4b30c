/*
 * Declares a selector-registered network channel handler that reacts to ready operations, and
 * exposes its key, pipeline, writer and executor, plus open and close control.
 */
package com.qiyukf;

import android.util.SparseArray;

import java.nio.channels.SelectionKey;

public interface ChannelHandler {

    ChannelHandlerContext register(Object selector);

    void onReceive(SparseArray<Object> array, long readySet) throws Exception;

    void addHandler(ChannelHandlerContext context);

    SelectionKey getSelectionKey();

    ChannelPipeline getChannel();

    void close();

    NetworkChannel getWriter();

    boolean isOpen();

    TaskExecutor getSession();
}
