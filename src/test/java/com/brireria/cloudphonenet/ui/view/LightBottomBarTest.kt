package com.brireria.cloudphonenet.ui.view

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ld.cph.gl.R
import com.ld.cph.gl.databinding.ActivityMainBinding
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's bottom bar (MainShellTest switches the four tabs): the tapped
 * tab's label takes the selected colour, and the Help mark goes with the first tap on Help.
 */
@RunWith(RobolectricTestRunner::class)
class LightBottomBarTest {

    @Test
    fun theHelpMarkShowsUntilHelpIsTapped() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/save_config")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = ActivityMainBinding.inflate(activity.layoutInflater).activityMainBootomBar
        val labels = listOf(R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4)
            .map { bar.findViewById<TextView>(it)!! }
        assertEquals(listOf("Home", "Reward", "Help", "Mine"), labels.map { it.text.toString() })

        // the Help corner mark, inflated in its stub's place (the last but one child), shows until Help is tapped
        val helpMark = bar.getChildAt(bar.childCount - 2)
        assertEquals(View.NO_ID, helpMark.id)
        assertEquals(View.VISIBLE, helpMark.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        bar.findViewById<View>(R.id.view_tab3)!!.performClick()

        assertEquals(LightBottomBar.Tab.TAB_HELP, bar.currentTab)
        assertEquals(Color.parseColor("#FFB83D"), labels[2].currentTextColor)
        assertEquals(Color.parseColor("#C0C0C0"), labels[0].currentTextColor)
        assertEquals(View.GONE, helpMark.visibility)
    }
}
