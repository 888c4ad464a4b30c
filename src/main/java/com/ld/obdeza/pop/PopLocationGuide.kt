package com.ld.obdeza.pop

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.ld.obdeza.R
import com.lxj.xpopup.impl.FullScreenPopupView
import app.config.KeyValueStore
import com.ld.obdeza.databinding.PopLocationGuideBinding
import app.util.AppLogger

class PopLocationGuide(context: Context, private val targetView: View, private val targetViewSrc: Bitmap) :
    FullScreenPopupView(context) {

    private lateinit var binding: PopLocationGuideBinding

    override fun getImplLayoutId(): Int {
        return R.layout.pop_location_guide
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopLocationGuideBinding.bind(getPopupImplView())

        binding.rtvIsee.setOnClickListener { onViewClick(this, it) }

        val location = IntArray(2)
        // Only the y coordinate is used, as the image's top margin; the horizontal placement is
        // left to the layout.
        targetView.getLocationInWindow(location)

        binding.ivGuideTarget.layoutParams = (binding.ivGuideTarget.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = targetView.width
            height = targetView.height
            setMargins(0, location[1], 0, 0)
        }
        binding.ivGuideTarget.setImageBitmap(targetViewSrc)
    }

    companion object {
        /** "I see": marks the guide as seen and closes it. */
        @JvmStatic
        fun onViewClick(pop: PopLocationGuide, v: View) {
            AppLogger.log("location guide show, mark!")
            // The flag is written before the dismiss, under the key defined below.
            KeyValueStore.getInstance().putBoolean(LOCATION_GUIDE_KEY, true)
            pop.dismiss()
        }

        private const val LOCATION_GUIDE_KEY = "location_guide_key"
    }
}
