/*
 * Builds a horizontal row of payment-type tiles, one per ApiPayTypeList entry, each showing that
 * entry's icon. setPayTypeList marks the tile at checkPos and reports it to the listener with
 * true. A tap goes through onPayTypeClick, which restyles every tile and reports the tapped index
 * with false. Each tile's tag holds its index, and clicks are matched by that tag.
 */
package com.ld.pay.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import app.util.DisplayUtils

import com.bumptech.glide.Glide
import com.ld.common.bean.ApiPayTypeList
import com.ld.pay.R

import kotlin.jvm.JvmOverloads

class PayTypeView @JvmOverloads constructor(
	context: Context,
	attributeSet: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
	private var listener: ((visible: Boolean, index: Int) -> Unit)? = null
	private var typeList: Array<ApiPayTypeList>? = null

	init {
		orientation = HORIZONTAL
	}

	/**
	 * Each tile is 100dp by 45dp with a 10dp right margin. typeList must already be set, because
	 * the icon is read from typeList[index].
	 */
	private fun createChildView(index: Int): FrameLayout {
		val child = LayoutInflater.from(context)
			.inflate(R.layout.item_pay_type, null, false) as FrameLayout
		val layoutParams = LayoutParams(
			DisplayUtils.dipToPx(100F).toInt(),
			DisplayUtils.dipToPx(45F).toInt(),
		)
		layoutParams.setMargins(0, 0, DisplayUtils.dipToPx(10F).toInt(), 0)
		child.layoutParams = layoutParams
		val ivType = child.findViewById<ImageView>(R.id.iv_type)!!
		val icon = typeList!![index].icon
		val fallback = com.ld.common.R.color.white
		val imageContext = ivType.context
		// Skip loading when the hosting activity is already destroyed
		if (imageContext != null && (imageContext !is Activity || !imageContext.isDestroyed)) {
			Glide.with(imageContext).load(icon).fallback(fallback).into(ivType)
		}
		// onPayTypeClick compares this index tag with each sibling's tag.
		child.tag = index
		child.setOnClickListener { view -> onPayTypeClick(this, view) }
		return child
	}

	/**
	 * Both keys are compared with ==, so boxed Int indexes match by value. With 2 and 2, the tile
	 * gets the check mark and the pressed background. Otherwise the check becomes INVISIBLE, still
	 * taking its space, and the tile gets the normal background.
	 */
	private fun setBackgroundByClick(selectedType: Any, type: Any, child: FrameLayout) {
		if (selectedType == type) {
			child.findViewById<ImageView>(R.id.iv_checked)!!.visibility = View.VISIBLE
			child.background = resources.getDrawable(R.drawable.shape_img_white_pressed)
		} else {
			child.findViewById<ImageView>(R.id.iv_checked)!!.visibility = View.INVISIBLE
			child.background = resources.getDrawable(com.ld.common.R.drawable.shape_img_type_normal)
		}
	}

	fun setOnTypeListener(listener: (visible: Boolean, index: Int) -> Unit) {
		this.listener = listener
	}

	/**
	 * The listener fires before the checked tile is added, so setOnTypeListener must be called
	 * first to receive it. If checkPos is outside 0 until list size, no tile is checked and
	 * nothing fires.
	 */
	fun setPayTypeList(checkPos: Int, list: List<ApiPayTypeList>) {
		this.typeList = list.toTypedArray()
		val child = typeList!!.size
		for (i in 0 until child) {
			val v = createChildView(i)
			setBackgroundByClick(i, checkPos, v)
			if (i == checkPos) listener?.invoke(true, checkPos)
			addView(v)
		}
	}


	companion object {
		/** A tile click checks the tapped tile (matched by tag) and unchecks the others. */
		@JvmStatic
		fun onPayTypeClick(typeView: PayTypeView, view: View) = typeView.run {
			for (i in 0 until childCount) {
				val item = getChildAt(i)
				val tag = view.tag
				val type = item.tag
				setBackgroundByClick(tag, type, item as FrameLayout)
			}
			listener?.invoke(false, view.tag as Int)
		}
	}
}
