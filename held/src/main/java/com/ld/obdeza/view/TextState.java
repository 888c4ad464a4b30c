/*
 * Holds an input box's text and cursor position, and turns a cursor jump between two char indices
 * into a MoveOperation. The operation holds a direction and a distance counted in Unicode code
 * points rather than chars.
 */
package com.ld.obdeza.view;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 记录输入框的当前状态
 */
public final class TextState {
    @NotNull
    public String text;
    public int position;

    public static int countCodePoints(@NotNull String $this$countCodePoints, int from, int to) {
        // Both bounds are clamped to the string length so out-of-range indices cannot throw;
        // Character.codePointCount still throws if the clamped from exceeds to, so callers must
        // pass them in order.
        return Character.codePointCount($this$countCodePoints, RangesKt.coerceIn(from, 0, $this$countCodePoints.length()), RangesKt.coerceIn(to, 0, $this$countCodePoints.length()));
    }

    public static void addRangeOperation(
            int fromIndex,
            String string,
            int toIndex,
            ArrayList operations
    ) {
        fromIndex = RangesKt.coerceIn(
                fromIndex,
                0,
                string.length()
        );
        toIndex = RangesKt.coerceIn(
                toIndex,
                0,
                string.length()
        );
        // Indices that collapse to the same value after clamping, for example 7 and 9 on a 5-char
        // string, produce no operation.
        if (fromIndex == toIndex) {
            // No operation needed
            return;
        }
        MoveDirection direction = (toIndex < fromIndex)
                ? MoveDirection.LEFT
                : MoveDirection.RIGHT;
        // Example: in "a😀b" (4 chars, the emoji taking 2), moving from 0 to 3 gives RIGHT with a
        // code-point count of 2.
        operations.add(
                new ObdeZaInputOperation.MoveOperation(
                        direction,
                        countCodePoints(
                                string,
                                Math.min(fromIndex, toIndex),
                                Math.max(fromIndex, toIndex)
                        )
                )
        );
    }
}
