package com.ld.common.listener;

/**
 * 下拉刷新通知
 *
 */
public interface OnPullRefreshListener {
}
