/*
 * Holds LocaleApp items drawn by MultiAppItemBinder, tracks a multi-select mode and reports data
 * changes to a single listener. Each overridden member calls its super implementation first and
 * then invokes the listener. Entering or leaving the mode redraws every row, and leaving it also
 * clears every item's isSelect flag.
 */
package com.ld.help.adapter

import android.annotation.SuppressLint

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.library.virtual.LocaleApp

import binder.MultiAppItemBinder

class MultiAppAdapter() :BaseBinderAdapter() {

    /**
     * 是否进入多选模式
     */
    var multiSelectMode = false
        /**
         * Can be changed only from inside this class, through enterMultiSelectMode and
         * exitMultiSelectMode.
         */
        private set

    /**
     * 数据变化的监听
     */
    private var dataChangeListener: (() -> Unit)?=null



    init {
        o000OoOO(LocaleApp::class.java,MultiAppItemBinder(),null)
    }


    /**
     * The listener runs only after super returns; if none is registered, nothing is notified.
     */
    override fun OooOOO(position: Int, data: Any) {
        super.OooOOO(position, data)
        dataChangeListener?.invoke()
    }

    override fun OooOOOO(position: Int, newData: Collection<Any>) {
        super.OooOOOO(position, newData)
        dataChangeListener?.invoke()
    }

    override fun OooOOOo(data: Any) {
        super.OooOOOo(data)
        dataChangeListener?.invoke()
    }

    override fun OooOOo0(newData: Collection<Any>) {
        super.OooOOo0(newData)
        dataChangeListener?.invoke()
    }

    override fun o00000oo(position: Int) {
        super.o00000oo(position)
        dataChangeListener?.invoke()
    }

    override fun o000O0Oo(list: Collection<Any>?) {
        super.o000O0Oo(list)
        dataChangeListener?.invoke()
    }

    //注册数据变化监听
    fun setDataChangeListener(block: () -> Unit) {
        // Replaces any earlier listener, because only one is kept.
        dataChangeListener = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitMultiSelectMode() {
        // Flags are cleared before the mode flag flips, and the whole list is then redrawn because
        // any row may have changed.
        OoooO00().forEach {
            if (it is LocaleApp) {
                it.isSelect = false
            }
        }
        multiSelectMode = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enterMultiSelectMode() {
        multiSelectMode = true
        notifyDataSetChanged()
    }

    fun isInMultiSelectMode() = multiSelectMode

}
