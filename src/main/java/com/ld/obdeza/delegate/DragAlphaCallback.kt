/*
 * Function object whose type picks the action: type 0 copies a drag state's alpha onto its image
 * and text views. Every call returns Unit.
 */
package com.ld.obdeza.delegate

import org.json.JSONObject

class DragAlphaCallback (val type: Int): Function1<Any?, Any>  {
    override fun invoke(p1: Any?): Any {
        when (type) {
            // A null argument does nothing; any other type of value makes the cast throw.
            0 -> {
                (p1 as MenuFeatureDragDelegate.DragViewState?)?.let { c ->
                    c.imageView?.alpha = c.alpha
                    c.textView?.alpha = c.alpha
                }
            }
            else -> {
                val response = p1 as JSONObject

            }
        }
        return Unit

    }
}
