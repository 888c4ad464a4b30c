/*
 * Registers AppItemBinder for LocaleApp items when the adapter is constructed.
 */
package com.ld.help.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.library.virtual.LocaleApp

import binder.AppItemBinder

/**
 * 适配手机应用
 */
class AppAdapter() :BaseBinderAdapter() {


    init {
        o000OoOO(LocaleApp::class.java, AppItemBinder(), null)
    }


}
