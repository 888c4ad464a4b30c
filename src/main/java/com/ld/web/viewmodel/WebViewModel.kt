/*
 * Declares a view model bound to WebModel, with no members of its own.
 */
package com.ld.web.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import webmodel.WebModel

class WebViewModel : BaseViewModel<WebModel>()
