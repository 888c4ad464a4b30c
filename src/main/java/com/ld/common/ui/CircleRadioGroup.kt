/*
 * Builds a row of styled RRadioButtons, one per card type, and restyles them whenever the choice
 * changes. setCardTypes and loadCardTypes turn type numbers or stored config lists into paired
 * name and type lists, then hand them to populate. populate rebuilds every button, using its
 * position as the view id and its type number as the tag. The chosen button gets double layout
 * weight, its full name and, for some types, a corner icon. The others get short names where the
 * abbreviation map has one. A user tap runs updateButtons and then reports the tapped button's tag
 * to the listener, which must be registered before populate to also hear the initial selection.
 */
package com.ld.common.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ReflectUtils
import com.ld.common.R
import com.ld.base.mui.utils.DensityUtils
import com.ruffian.library.widget.RRadioButton
import me.jessyan.autosize.utils.AutoSizeUtils
import com.ld.common.utils.AppConfig
import constant.CardTypeNames
import app.log.ServiceLocator

class CircleRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Both maps are built per instance on the first lookup, which happens in setCardTypes or
     * populate.
     */
    private val abbreviationNameMap: Map<Int, String> by lazy { createAbbreviationNameMap() }
    private val fullNameMap: Map<Int, String> by lazy { createFullNameMap() }

    /**
     * Type numbers become strings for populate. The button whose string equals oldCardType is
     * selected, or the first button when none matches.
     */
    fun setCardTypes(typeList: List<Int>, oldCardType: String?) {
        // Types with no full name keep their position in the name list, using the type number as
        // the name, so names and types stay paired by position.
        val entryNameList =
            typeList.map { fullNameMap[it] ?: it.toString() }

        val entryTypeList = typeList.map { it.toString() }

        populate(entryNameList, entryTypeList, oldCardType)
    }

    companion object {
        /**
         * 创建简短名称映射表.
         *
         * @return the map
         */
        private fun createAbbreviationNameMap(): Map<Int, String> {
            // Seven types get short labels. Unselected buttons show these, and any type missing
            // here falls back to the full name map, then to the entry name.
            val map: MutableMap<Int, String> = mutableMapOf()

            map[1] = CardTypeNames.abbreviatedNames[0]
            map[2] = CardTypeNames.abbreviatedNames[5]
            map[3] = CardTypeNames.abbreviatedNames[3]
            map[32] = CardTypeNames.abbreviatedNames[1]
            map[34] = CardTypeNames.abbreviatedNames[2]
            map[35] = CardTypeNames.abbreviatedNames[4]
            map[9] = CardTypeNames.abbreviatedNames[9]

            return map
        }

        /**
         * Types 1, 32, 34 and 9 all share fullNames[0], so their selected buttons show the same
         * text, while type 35 takes its name from extraNames.
         */
        private fun createFullNameMap(): Map<Int, String> {
            val map: MutableMap<Int, String> = mutableMapOf()

            map[1] = CardTypeNames.fullNames[0]
            map[2] = CardTypeNames.fullNames[3]
            map[3] = CardTypeNames.fullNames[1]

            map[32] = CardTypeNames.fullNames[0]

            map[34] = CardTypeNames.fullNames[0]

            map[35] = CardTypeNames.extraNames[4]

            map[9] = CardTypeNames.fullNames[0]

            return map
        }
    }

    // 返回 oldCardType 在列表中的位置，找不到时返回 0
    fun indexOfType(typeList: List<String>, oldCardType: String?): Int {
        // For example, ["1","2","3"] with "2" gives 1, while "7", null or "" gives 0, so some
        // button is always selected when the list is not empty.
        return if (typeList.isNotEmpty() && !oldCardType.isNullOrEmpty())
            typeList.indexOfFirst { it == oldCardType }.let {
                if (it < 0) 0 else it
            }
        else 0
    }

    /**
     * Removes the right-hand corner icon and turns off icon-with-text drawing, undoing what
     * setCornerIcon adds.
     */
    fun resetButtonDrawable(rb: RRadioButton) {
        rb.helper.setIconNormalRight(null)
        // A failed reflective write is dropped without logging, unlike in setCornerIcon.
        runCatching {
            val helper = ReflectUtils.reflect(rb.helper)
            helper.field("mDrawableWithText", false)
        }
        rb.compoundDrawablePadding = 0
    }

    /**
     * RadioGroup 重新加载所有按钮
     *
     */
    fun loadCardTypes(oldCardType: String?) {
        // Each list falls back on its own, so a stored name list can end up paired with the
        // default types.
        val entryNameList = AppConfig.getInstance()
            .getStringList("buy_name")
            ?: mutableListOf(*CardTypeNames.fullNames)
        val entryTypeList = AppConfig.getInstance()
            .getStringList("buy_type")
            ?: mutableListOf(*CardTypeNames.defaultBuyTypes)

        populate(entryNameList, entryTypeList, oldCardType)
    }

    /**
     * Every type string must parse as an Int, because the tag uses toInt. Every position whose
     * type has no name in either map needs a matching entry in entryName.
     */
    fun populate(entryName: List<String>, typeList: List<String>, oldCardType: String? = null) {
        // Clears the old buttons so ids restart at 0 and match positions again.
        this.removeAllViews()
        ServiceLocator.logDebug("当前总长度: $typeList")
        // Case-insensitive aliases for some plan names are replaced with names from CardTypeNames
        // before display.
        val entryNames = entryName.map {
            when {
                it.equals("SVIP10", true) ||
                        it.equals("XVIP", true)
                -> CardTypeNames.fullNames[2]

                it.equals("KVIP10", true) -> CardTypeNames.fullNames[0]
                it.equals("svip", true) -> CardTypeNames.fullNames[0]
                it.equals("kvip", true) -> CardTypeNames.fullNames[0]
                else -> it
            } ?: ""
        }

        val index = indexOfType(typeList, oldCardType)
        for (i in typeList.indices) {
            val rb = RRadioButton(context).apply {
                // updateButtons treats checkedId as a position, so the id must equal the index.
                id = i
                helper.setBackgroundDrawableChecked(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_rb_pay_select
                    )
                )
                helper.setBackgroundDrawablePressed(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_rb_pay_select
                    )
                )

                // The button just left of the selected one and the last button use the "last"
                // background. For example, with 4 types and index 2, buttons 1 and 3 get it, while
                // buttons 0 and 2 get the normal one.
                if (i == typeList.lastIndex || index - 1 >= 0 && i == index - 1) {
                    helper.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_rb_pay_normal_last
                        )
                    )
                } else {
                    helper.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_rb_pay_normal
                        )
                    )
                }

                helper.setTextColorChecked(ContextCompat.getColor(context, R.color.color_FFC600))
                helper.setTextColorPressed(ContextCompat.getColor(context, R.color.color_FFC600))
                helper.setTextColorNormal(ContextCompat.getColor(context, R.color.color_B5B5B5))
                helper.setCornerRadius(
                    DensityUtils.dpToPx(context, 15).toFloat(),
                    DensityUtils.dpToPx(context, 15).toFloat(),
                    0f,
                    0f
                )

                val layoutParams = LayoutParams(
                    0,
                    DensityUtils.dpToPx(context, 40),
                    1f
                )
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD_ITALIC)
                background = null
                gravity = Gravity.CENTER
                // A transparent button drawable hides the radio circle, so only the text and
                // background show.
                setButtonDrawable(R.color.transparent)
                // A non-numeric type looks up a key that neither map holds, so it falls through to
                // its entry name.
                text =
                    abbreviationNameMap[typeList[i].toIntOrNull() ?: -9999]
                        ?: fullNameMap[typeList[i].toIntOrNull() ?: -9999]
                                ?: entryNames[i]
                // The listener later casts this tag back to Int and reports it as the card type.
                tag = typeList[i].toInt()
                helper.setIconSizeRight(
                    AutoSizeUtils.dp2px(context, 14f),
                    AutoSizeUtils.dp2px(context, 18f)
                )


                if (i == index) {
                    this.isChecked = true
                    layoutParams.weight = 2f
                    setPadding(0, 0, 0, 0)
                    // The selected button overrides the short name with the full name.
                    text =
                        fullNameMap[typeList[i].toIntOrNull() ?: -9999]
                            ?: entryNames[i]
                    // This fires during the build, so only a listener set earlier through
                    // setOnCheckedCallback receives the initial selection.
                    checkedListener?.onCardTypeSelected(typeList[i].toInt())
                    val typeNumber = typeList[i].toIntOrNull() ?: -9999
                    setCornerIcon(this, typeNumber)
                } else {
                    layoutParams.weight = 1f
                    // Buttons get a 2dp right gap except the one before the selected button and
                    // the last one, matching the "last" background rule.
                    if (i != index - 1 && i != typeList.lastIndex) {
                        setPadding(0, 0, DensityUtils.dpToPx(context, 2), 0)
                    } else {
                        setPadding(0, 0, 0, 0)
                    }
                    resetButtonDrawable(this)
                }
                this.layoutParams = layoutParams
            }
            this.addView(rb)
        }
        // The listener is attached after the buttons are added, so the isChecked set during the
        // build does not trigger it.
        this.setOnCheckedChangeListener { g, checkedId ->
            val r = g.findViewById<RadioButton>(checkedId)
            // Only a check change from a user press is handled, which filters out changes made in
            // code.
            if (r?.isPressed == true) {
                updateButtons(g, checkedId, entryNames)
                checkedListener?.onCardTypeSelected(r.tag as Int)
            }
        }
    }

    /**
     * Sets corner icon.
     *
     * @param radioButton the radio button
     * @param type        the type
     */
    fun setCornerIcon(radioButton: RRadioButton, type: Int) {
        // Only types 1, 34 and 9 get a corner icon, and every other type has any existing icon
        // removed.
        val icon = when (type) {
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_device_corner_marker_s)
            34 -> ContextCompat.getDrawable(context, R.drawable.ic_device_corner_marker_10)
            9 -> ContextCompat.getDrawable(context, R.drawable.ic_device_corner_marker_9)
            else -> null
        }
        if (icon == null) {
            resetButtonDrawable(radioButton)
            return
        }
        // Icon-with-text drawing is switched on through a reflective field write before
        // drawIconWithText runs. Any failure is logged, and the button may be left partly styled.
        runCatching {
            radioButton.helper.setIconNormalRight(icon)
            val helper = ReflectUtils.reflect(radioButton.helper)
            helper.field("mDrawableWithText", true)
            radioButton.helper.drawIconWithText()
            radioButton.compoundDrawablePadding = AutoSizeUtils.dp2px(context, 2f)
        }.onFailure {
            ServiceLocator.logError("helper-reflect", it.message ?: "", it as? Exception)
        }
    }

    /**
     * Restyles every button after a tap. The pressed button takes the selected look, and the rest
     * revert to short names.
     */
    fun updateButtons(
        g: RadioGroup,
        checkedId: Int,
        entryNames: List<String>,
    ) {
        if (g.childCount > 0) {
            for (i in 0 until g.childCount) {
                val view = g.getChildAt(i)
                if (view is RRadioButton) {
                    val lastIndex = g.childCount - 1
                    // Because ids equal positions, this is the position of the button left of the
                    // checked one, or -1 when the first button is checked.
                    val index = checkedId - 1
                    val tag = (view.tag as? Int) ?: -9999
                    when {
                        // Unpressed buttons are told apart from the tapped one by isPressed, not
                        // by checkedId.
                        !view.isPressed -> {
                            resetButtonDrawable(view)
                            val shortName = abbreviationNameMap[tag]

                            // Without an abbreviation, the text is left as it was, so a button
                            // that had been selected keeps its full name.
                            if (!TextUtils.isEmpty(shortName)) {
                                view.text = shortName
                            }
                        }

                        else -> {
                            // The tapped button gets its corner icon, the select backgrounds, the
                            // colours and its full or entry name.
                            setCornerIcon(view, tag)
                            view.apply {
                                helper.setBackgroundDrawableChecked(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.bg_rb_pay_select
                                    )
                                )
                                helper.setBackgroundDrawablePressed(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.bg_rb_pay_select
                                    )
                                )
                                helper.setTextColorChecked(resources.getColor(R.color.color_FFC600))
                                helper.setTextColorPressed(resources.getColor(R.color.color_FFC600))

                                helper.setTextColorNormal(resources.getColor(R.color.color_B5B5B5))

                                // Unlike populate, a short name list here leaves the text
                                // unchanged instead of throwing.
                                if (entryNames.size > i) {
                                    text = fullNameMap[tag] ?: entryNames[i]
                                }
                            }
                        }
                    }

                    // Same "last" background rule as populate, using the index derived from
                    // checkedId.
                    if (i == lastIndex || index >= 0 && i == index) {
                        view.helper.setBackgroundDrawableNormal(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_rb_pay_normal_last
                            )
                        )
                    } else {
                        view.helper.setBackgroundDrawableNormal(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_rb_pay_normal
                            )
                        )
                    }
                    val layoutParams = view.layoutParams

                    if (layoutParams is LayoutParams) {
                        // The checked position takes double width, matching the weight populate
                        // gives the selected button.
                        if (i == checkedId) {
                            layoutParams.weight = 2f
                            view.setPadding(0, 0, 0, 0)
                        } else {
                            layoutParams.weight = 1f
                            if (i != index && i != lastIndex) {
                                view.setPadding(0, 0, DensityUtils.dpToPx(context, 2), 0)
                            } else {
                                view.setPadding(0, 0, 0, 0)
                            }
                        }
                        view.layoutParams = layoutParams
                    }
                }
            }
        }
    }


    /**
     * Stays null until setOnCheckedCallback is called, and each call replaces the previous
     * listener.
     */
    private var checkedListener: OnCardTypeSelectedListener? = null
    fun setOnCheckedCallback(listener: OnCardTypeSelectedListener) {
        checkedListener = listener
    }

    /**
     * Receives the selected type number, taken from the button's Int tag.
     */
    interface OnCardTypeSelectedListener {
        fun onCardTypeSelected(cardType: Int)
    }
}
