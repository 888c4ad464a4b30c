/*
 * Contract for the bottom scrolling part: it reports its scroll range and position, takes vertical
 * deltas without returning a remainder, and can smooth-scroll or stop.
 */
package me.kang.engine.view;

public interface IQMUIContinuousNestedBottomView extends IQMUIContinuousNestedScrollCommon {

    int getScrollOffsetRange();

    int getCurrentScroll();

    void consumeScroll(int dy);

    int getContentHeight();

    void smoothScrollYBy(int dy, int duration);

    void stopScroll();

}
