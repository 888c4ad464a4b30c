/*
 * Adapts LocationPickerBinding.bind into a reusable (View) -> binding function, exposed only as
 * the single BINDER instance because the constructor is private.
 */
package com.ld.common.ui.popup

import android.view.View
import app.binding.LocationPickerBinding

internal class LocationSelectBinder private constructor() : (View) -> LocationPickerBinding {

    override fun invoke(view: View): LocationPickerBinding {
        return LocationPickerBinding.bind(view)
    }

    companion object {
        val BINDER = LocationSelectBinder()
    }
}
