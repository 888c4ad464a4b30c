/*
 * Adjusts a scrolling child's top padding as its app-bar dependency moves, and compares positions
 * between callbacks to tell the scroll direction. The status-bar height and the child's original
 * top padding are captured once, on the first callback, with -1 marking them unset. Each later
 * call recomputes the padding from that original value and how far the bar overlaps the status-bar
 * area, then defers to the base behavior for positioning.
 */
package com.ld.help.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.ServiceLocator
import app.screen.StatusBarUtil
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shifts the scrolling child's top padding while the app bar scrolls into the status bar area.
 */
open class DiscoveryBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) : AppBarLayout.ScrollingViewBehavior(context, attrs) {
    /**
     * Dependency y from the previous callback, used to tell whether the bar is moving up or down.
     */
    private var lastScrollY = 0
    private var statusBarHeight: Int = -1
    private var originalPaddingTop = -1
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        try {
            if (statusBarHeight == -1) {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(dependency.context)
            }
            if (originalPaddingTop == -1) {
                originalPaddingTop = child.paddingTop
            }
            val scrollY = dependency.y.toInt()
            // Visible height of the bar: a height of 200 and a y of -180 give 20.
            val distance = dependency.height - abs(scrollY)
            // True when y decreased since the last call; for example, last 0 and now -50 gives 50
            // > 0.
            val boolean = lastScrollY - dependency.y.toInt() > 0
            lastScrollY = dependency.y.toInt()
            var paddingTop = originalPaddingTop
            if (boolean) {
                if (distance <= statusBarHeight) {
                    // With a status bar of 60 and a distance of 20, the padding grows by 40.
                    val i = statusBarHeight - distance
                    if (i > 0) {
                        paddingTop += i
                    }
                }
            } else if (distance <= statusBarHeight) {
                // Moving back down derives the padding from the original value and the current
                // overlap, so it shrinks back as the bar reappears.
                paddingTop = originalPaddingTop + (statusBarHeight - distance)
            }
            child.setPadding(child.paddingStart, paddingTop, child.paddingEnd, child.paddingBottom)
        } catch (e: Exception) {
            e.printStackTrace()
            ServiceLocator.logDefaultMessage("custom-behavior")
        }
        // The base call still runs after a caught failure, so the child keeps following the bar.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
