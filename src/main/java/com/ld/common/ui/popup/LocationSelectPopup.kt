/*
 * Popup on ViewBindingBasePopup whose location-picker binding factory is supplied by the caller.
 * It overrides only its show and dismiss animations, each built fresh by AnimationBuilder with the
 * matching type.
 */
package com.ld.common.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import app.binding.LocationPickerBinding
import com.ld.common.ui.base.ViewBindingBasePopup
import up.AnimationBuilder
import up.AnimationType

class LocationSelectPopup(
    context: Context,
    viewBindingFactory: (View) -> LocationPickerBinding
) : ViewBindingBasePopup<LocationPickerBinding>(context, viewBindingFactory) {

    interface LocationSelectCallBack {


    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder().setType(AnimationType.SHOW).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationBuilder().setType(AnimationType.DISMISS).toDismiss()
    }

}
