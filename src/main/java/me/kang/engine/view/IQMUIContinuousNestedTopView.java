/*
 * Top-part contract; its consumeScroll returns an int, unlike the bottom view's void version.
 */
package me.kang.engine.view;

public interface IQMUIContinuousNestedTopView extends IQMUIContinuousNestedScrollCommon {

    int getScrollOffsetRange();

    int getCurrentScroll();

    int consumeScroll(int dy);

}
